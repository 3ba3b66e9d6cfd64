package com.tridium.lonHoneywellXfl800.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BAoType enum lists all options for the analog output type.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "aoNul", ordinal = -1),
    @Range(value = "ao_0to10v_0to20ma", ordinal = 0),
    @Range(value = "ao_2to10v_4to20ma", ordinal = 1),
    @Range(value = "ao_on_off", ordinal = 2),
    @Range(value = "ao_floating", ordinal = 3)
  }
)
public final class BAoType
  extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

/**
   * Ordinal constant for BAoType aoNul.
   */
  @Generated
  public static final int AO_NUL = -1;
  
/**
   * Ordinal constant for BAoType ao_0to10v_0to20ma.
   */
  @Generated
  public static final int AO_0TO_10V_0TO_20MA = 0;
  
/**
   * Ordinal constant for BAoType ao_2to10v_4to20ma.
   */
  @Generated
  public static final int AO_2TO_10V_4TO_20MA = 1;
  
/**
   * Ordinal constant for BAoType ao_on_off.
   */
  @Generated
  public static final int AO_ON_OFF = 2;
  
/**
   * Ordinal constant for BAoType ao_floating.
   */
  @Generated
  public static final int AO_FLOATING = 3;
  
/**
   * BAoType aoNul.
   */
  @Generated
  public static final BAoType aoNul = new BAoType(AO_NUL);
  
/**
   * BAoType ao_0to10v_0to20ma.
   */
  @Generated
  public static final BAoType ao_0to10v_0to20ma = new BAoType(AO_0TO_10V_0TO_20MA);
  
/**
   * BAoType ao_2to10v_4to20ma.
   */
  @Generated
  public static final BAoType ao_2to10v_4to20ma = new BAoType(AO_2TO_10V_4TO_20MA);
  
/**
   * BAoType ao_on_off.
   */
  @Generated
  public static final BAoType ao_on_off = new BAoType(AO_ON_OFF);
  
/**
   * BAoType ao_floating.
   */
  @Generated
  public static final BAoType ao_floating = new BAoType(AO_FLOATING);
  
/**
   * Factory method with ordinal.
   */
  @Generated
  public static BAoType make(int ordinal)
  {
    return (BAoType)aoNul.getRange().get(ordinal, false);
  }
  
/**
   * Factory method with tag.
   */
  @Generated
  public static BAoType make(String tag)
  {
    return (BAoType)aoNul.getRange().get(tag);
  }
  
/**
   * Private constructor.
   */
  @Generated
  private BAoType(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BAoType DEFAULT = aoNul;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAoType.class);
  
}
