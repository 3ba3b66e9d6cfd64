package com.tridium.lonHoneywellXfl800.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BDiType enum lists all options for the digital input type.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "diNul", ordinal = -1),
    @Range(value = "diFastDi", ordinal = 0),
    @Range(value = "diTotalizer", ordinal = 1)
  }
)
public final class BDiType
  extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

/**
   * Ordinal constant for BDiType diNul.
   */
  @Generated
  public static final int DI_NUL = -1;
  
/**
   * Ordinal constant for BDiType diFastDi.
   */
  @Generated
  public static final int DI_FAST_DI = 0;
  
/**
   * Ordinal constant for BDiType diTotalizer.
   */
  @Generated
  public static final int DI_TOTALIZER = 1;
  
/**
   * BDiType diNul.
   */
  @Generated
  public static final BDiType diNul = new BDiType(DI_NUL);
  
/**
   * BDiType diFastDi.
   */
  @Generated
  public static final BDiType diFastDi = new BDiType(DI_FAST_DI);
  
/**
   * BDiType diTotalizer.
   */
  @Generated
  public static final BDiType diTotalizer = new BDiType(DI_TOTALIZER);
  
/**
   * Factory method with ordinal.
   */
  @Generated
  public static BDiType make(int ordinal)
  {
    return (BDiType)diNul.getRange().get(ordinal, false);
  }
  
/**
   * Factory method with tag.
   */
  @Generated
  public static BDiType make(String tag)
  {
    return (BDiType)diNul.getRange().get(tag);
  }
  
/**
   * Private constructor.
   */
  @Generated
  private BDiType(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BDiType DEFAULT = diNul;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDiType.class);
  
}
