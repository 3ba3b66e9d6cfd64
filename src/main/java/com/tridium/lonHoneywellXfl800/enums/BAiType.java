package com.tridium.lonHoneywellXfl800.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BAiType enum lists all options for the analog input type.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "aiNul", ordinal = -1),
    @Range(value = "aiSlowDi", ordinal = 0),
    @Range(value = "ai0to10v", ordinal = 1),
    @Range(value = "ai2to10v", ordinal = 2),
    @Range(value = "aiNtc20k", ordinal = 3),
    @Range(value = "aiPt1000_1", ordinal = 5),
    @Range(value = "aiNi1000Tk5000", ordinal = 7),
    @Range(value = "aiPt1000_2", ordinal = 8),
    @Range(value = "aiBalco", ordinal = 9),
    @Range(value = "ai0to10v_pullup", ordinal = 13),
    @Range(value = "aiPt3000", ordinal = 14),
    @Range(value = "aiNtc10k", ordinal = 15)
  }
)
public final class BAiType
  extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

/**
   * Ordinal constant for BAiType aiNul.
   */
  @Generated
  public static final int AI_NUL = -1;
  
/**
   * Ordinal constant for BAiType aiSlowDi.
   */
  @Generated
  public static final int AI_SLOW_DI = 0;
  
/**
   * Ordinal constant for BAiType ai0to10v.
   */
  @Generated
  public static final int AI_0TO_10V = 1;
  
/**
   * Ordinal constant for BAiType ai2to10v.
   */
  @Generated
  public static final int AI_2TO_10V = 2;
  
/**
   * Ordinal constant for BAiType aiNtc20k.
   */
  @Generated
  public static final int AI_NTC_20K = 3;
  
/**
   * Ordinal constant for BAiType aiPt1000_1.
   */
  @Generated
  public static final int AI_PT_1000_1 = 5;
  
/**
   * Ordinal constant for BAiType aiNi1000Tk5000.
   */
  @Generated
  public static final int AI_NI_1000TK_5000 = 7;
  
/**
   * Ordinal constant for BAiType aiPt1000_2.
   */
  @Generated
  public static final int AI_PT_1000_2 = 8;
  
/**
   * Ordinal constant for BAiType aiBalco.
   */
  @Generated
  public static final int AI_BALCO = 9;
  
/**
   * Ordinal constant for BAiType ai0to10v_pullup.
   */
  @Generated
  public static final int AI_0TO_10V_PULLUP = 13;
  
/**
   * Ordinal constant for BAiType aiPt3000.
   */
  @Generated
  public static final int AI_PT_3000 = 14;
  
/**
   * Ordinal constant for BAiType aiNtc10k.
   */
  @Generated
  public static final int AI_NTC_10K = 15;
  
/**
   * BAiType aiNul.
   */
  @Generated
  public static final BAiType aiNul = new BAiType(AI_NUL);
  
/**
   * BAiType aiSlowDi.
   */
  @Generated
  public static final BAiType aiSlowDi = new BAiType(AI_SLOW_DI);
  
/**
   * BAiType ai0to10v.
   */
  @Generated
  public static final BAiType ai0to10v = new BAiType(AI_0TO_10V);
  
/**
   * BAiType ai2to10v.
   */
  @Generated
  public static final BAiType ai2to10v = new BAiType(AI_2TO_10V);
  
/**
   * BAiType aiNtc20k.
   */
  @Generated
  public static final BAiType aiNtc20k = new BAiType(AI_NTC_20K);
  
/**
   * BAiType aiPt1000_1.
   */
  @Generated
  public static final BAiType aiPt1000_1 = new BAiType(AI_PT_1000_1);
  
/**
   * BAiType aiNi1000Tk5000.
   */
  @Generated
  public static final BAiType aiNi1000Tk5000 = new BAiType(AI_NI_1000TK_5000);
  
/**
   * BAiType aiPt1000_2.
   */
  @Generated
  public static final BAiType aiPt1000_2 = new BAiType(AI_PT_1000_2);
  
/**
   * BAiType aiBalco.
   */
  @Generated
  public static final BAiType aiBalco = new BAiType(AI_BALCO);
  
/**
   * BAiType ai0to10v_pullup.
   */
  @Generated
  public static final BAiType ai0to10v_pullup = new BAiType(AI_0TO_10V_PULLUP);
  
/**
   * BAiType aiPt3000.
   */
  @Generated
  public static final BAiType aiPt3000 = new BAiType(AI_PT_3000);
  
/**
   * BAiType aiNtc10k.
   */
  @Generated
  public static final BAiType aiNtc10k = new BAiType(AI_NTC_10K);
  
/**
   * Factory method with ordinal.
   */
  @Generated
  public static BAiType make(int ordinal)
  {
    return (BAiType)aiNul.getRange().get(ordinal, false);
  }
  
/**
   * Factory method with tag.
   */
  @Generated
  public static BAiType make(String tag)
  {
    return (BAiType)aiNul.getRange().get(tag);
  }
  
/**
   * Private constructor.
   */
  @Generated
  private BAiType(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BAiType DEFAULT = aiNul;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAiType.class);
  
}
