/*
 * Represents a channel override command as a frozen Niagara enum with ordinals 0, 1 and 3, named
 * doNothing, off and on. make(int) folds ordinal 2 into doNothing and resolves the rest through
 * the range, and make(String) resolves a tag. Both return the shared static instances.
 */
package com.tridium.lonWattStopper.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum for Override State of a Channel
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(ordinal = 0, value = "doNothing"),
    @Range(ordinal = 1, value = "off"),
    @Range(ordinal = 3, value = "on"),
  }
)
public final class BLonWattStopperOverrideStateEnum extends BFrozenEnum
{
  private BLonWattStopperOverrideStateEnum(int ordinal) { super(ordinal); }

  // make(3) returns on, make(1) returns off and make(2) returns doNothing; the lookup uses the
  // range reached from the doNothing instance.
  public static BLonWattStopperOverrideStateEnum make(int ordinal) {
    // ordinal 2 is not in the range and is reported as doNothing
    if (ordinal == 2) return doNothing;
    else return (BLonWattStopperOverrideStateEnum)doNothing.getRange().get(ordinal, false);
  }

  public static BLonWattStopperOverrideStateEnum make(String tag) {
    return (BLonWattStopperOverrideStateEnum)doNothing.getRange().get(tag);
  }

  // These ordinals must stay in step with the Range annotation, which leaves 2 unused.
  public static final int DO_NOTHING = 0;
  public static final int OFF = 1;
  public static final int ON = 3;

  public static final BLonWattStopperOverrideStateEnum doNothing = new BLonWattStopperOverrideStateEnum(DO_NOTHING);
  public static final BLonWattStopperOverrideStateEnum off = new BLonWattStopperOverrideStateEnum(OFF);
  public static final BLonWattStopperOverrideStateEnum on = new BLonWattStopperOverrideStateEnum(ON);

  public static final BLonWattStopperOverrideStateEnum DEFAULT = doNothing;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonWattStopperOverrideStateEnum.class);
}
