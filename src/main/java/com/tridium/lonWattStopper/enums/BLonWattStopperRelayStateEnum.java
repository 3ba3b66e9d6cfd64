/*
 * Represents a channel relay state as a frozen Niagara enum with ordinals 0, 1 and 2, named off,
 * blink and on. make(int) maps ordinal 3 to blink and resolves other numbers through the range,
 * and make(String) resolves a tag. Both return the shared static instances.
 */
package com.tridium.lonWattStopper.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum for Relay State of a Channel
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(ordinal = 0, value = "off"),
    @Range(ordinal = 1, value = "blink"),
    @Range(ordinal = 2, value = "on"),
  }
)
public final class BLonWattStopperRelayStateEnum extends BFrozenEnum
{
  private BLonWattStopperRelayStateEnum(int ordinal) { super(ordinal); }

  // Unlike the other state enums, the value outside the range is 3, and it is folded into blink
  // rather than the default. So make(3) and make(1) both return blink, and make(2) returns on.
  public static BLonWattStopperRelayStateEnum make(int ordinal) {
    // ordinal 3 is not in the range and is reported as blink
    if (ordinal == 3) return blink;
    else return (BLonWattStopperRelayStateEnum)off.getRange().get(ordinal, false);
  }

  public static BLonWattStopperRelayStateEnum make(String tag) {
    return (BLonWattStopperRelayStateEnum)off.getRange().get(tag);
  }

  public static final int OFF = 0;
  public static final int BLINK = 1;
  public static final int ON = 2;

  public static final BLonWattStopperRelayStateEnum off = new BLonWattStopperRelayStateEnum(OFF);
  public static final BLonWattStopperRelayStateEnum blink = new BLonWattStopperRelayStateEnum(BLINK);
  public static final BLonWattStopperRelayStateEnum on = new BLonWattStopperRelayStateEnum(ON);

  public static final BLonWattStopperRelayStateEnum DEFAULT = off;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonWattStopperRelayStateEnum.class);
}
