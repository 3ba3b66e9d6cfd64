package com.tridium.lonHoneywellXfl800.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BDoType enum lists all options for the digital output type.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "doNul", ordinal = -1),
    @Range(value = "doOnOff", ordinal = 2)
  }
)
public final class BDoType
  extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

/**
   * Ordinal constant for BDoType doNul.
   */
  @Generated
  public static final int DO_NUL = -1;
  
/**
   * Ordinal constant for BDoType doOnOff.
   */
  @Generated
  public static final int DO_ON_OFF = 2;
  
/**
   * BDoType doNul.
   */
  @Generated
  public static final BDoType doNul = new BDoType(DO_NUL);
  
/**
   * BDoType doOnOff.
   */
  @Generated
  public static final BDoType doOnOff = new BDoType(DO_ON_OFF);
  
/**
   * Factory method with ordinal.
   */
  @Generated
  public static BDoType make(int ordinal)
  {
    return (BDoType)doNul.getRange().get(ordinal, false);
  }
  
/**
   * Factory method with tag.
   */
  @Generated
  public static BDoType make(String tag)
  {
    return (BDoType)doNul.getRange().get(tag);
  }
  
/**
   * Private constructor.
   */
  @Generated
  private BDoType(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BDoType DEFAULT = doNul;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDoType.class);
  
}
