package com.tridium.lonHoneywellXfl800.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BSafetyPos enum lists all options for safety positions.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "closed", ordinal = 0),
    @Range(value = "open", ordinal = 2),
    @Range(value = "remain", ordinal = 3)
  }
)
public final class BSafetyPos
  extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

/**
   * Ordinal constant for BSafetyPos closed.
   */
  @Generated
  public static final int CLOSED = 0;
  
/**
   * Ordinal constant for BSafetyPos open.
   */
  @Generated
  public static final int OPEN = 2;
  
/**
   * Ordinal constant for BSafetyPos remain.
   */
  @Generated
  public static final int REMAIN = 3;
  
/**
   * BSafetyPos closed.
   */
  @Generated
  public static final BSafetyPos closed = new BSafetyPos(CLOSED);
  
/**
   * BSafetyPos open.
   */
  @Generated
  public static final BSafetyPos open = new BSafetyPos(OPEN);
  
/**
   * BSafetyPos remain.
   */
  @Generated
  public static final BSafetyPos remain = new BSafetyPos(REMAIN);
  
/**
   * Factory method with ordinal.
   */
  @Generated
  public static BSafetyPos make(int ordinal)
  {
    return (BSafetyPos)closed.getRange().get(ordinal, false);
  }
  
/**
   * Factory method with tag.
   */
  @Generated
  public static BSafetyPos make(String tag)
  {
    return (BSafetyPos)closed.getRange().get(tag);
  }
  
/**
   * Private constructor.
   */
  @Generated
  private BSafetyPos(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BSafetyPos DEFAULT = closed;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSafetyPos.class);
  
}
