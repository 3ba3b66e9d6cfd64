package com.tridium.ndio.enums;

import com.tridium.platNdio.NdioPlatformServiceConstants;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Selects whether a counter input reports its count or its rate.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value="count", ordinal=0),
    @Range(value="rate", ordinal=1)
  }
)
public final class BNdioCounterSelectEnum
  extends BFrozenEnum implements NdioPlatformServiceConstants {
//----------------------------------------------------------------
// Range
//----------------------------------------------------------------

  @Generated
  public static final int COUNT = 0;

  @Generated
  public static final int RATE = 1;

  @Generated
  public static final BNdioCounterSelectEnum count = new BNdioCounterSelectEnum(COUNT);

  @Generated
  public static final BNdioCounterSelectEnum rate = new BNdioCounterSelectEnum(RATE);

  @Generated
  public static BNdioCounterSelectEnum make(int ordinal)
  {
    return (BNdioCounterSelectEnum) count.getRange().get(ordinal, false);
  }


  @Generated
  public static BNdioCounterSelectEnum make(String tag)
  {
    return (BNdioCounterSelectEnum) count.getRange().get(tag);
  }

  @Generated
  private BNdioCounterSelectEnum(int ordinal)
  {
    super(ordinal);
  }

//----------------------------------------------------------------
// Default
//----------------------------------------------------------------

  @Generated
  public static final BNdioCounterSelectEnum DEFAULT = count;

//----------------------------------------------------------------
// Reflection
//----------------------------------------------------------------

  @Generated
  public Type getType() { return TYPE; }


  @Generated
  public static final Type TYPE = Sys.loadType(BNdioCounterSelectEnum.class);
}
