/*
 * Maps occupancy values for a lighting channel onto a frozen Niagara enum with ordinals 0, 2 and
 * 3, named disabled, unoccupied and occupied. Callers convert a number through make(int), which
 * folds ordinal 1 into disabled and looks the rest up in the range, or a tag through make(String).
 * Both return the shared static instances, not new objects.
 */
package com.tridium.lonWattStopper.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum for Occupancy State of a Channel
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(ordinal = 0, value = "disabled"),
    @Range(ordinal = 2, value = "unoccupied"),
    @Range(ordinal = 3, value = "occupied"),
  }
)
public final class BLonWattStopperChannelOccupancyStateEnum extends BFrozenEnum
{
  private BLonWattStopperChannelOccupancyStateEnum(int ordinal) { super(ordinal); }

  // make(3) returns occupied and make(1) returns disabled; any other number is resolved by the
  // range reached from the disabled instance.
  public static BLonWattStopperChannelOccupancyStateEnum make(int ordinal) {
    // ordinal 1 is not in the range and is reported as disabled
    if (ordinal == 1) return disabled;
    else return (BLonWattStopperChannelOccupancyStateEnum)disabled.getRange().get(ordinal, false);
  }

  public static BLonWattStopperChannelOccupancyStateEnum make(String tag) {
    return (BLonWattStopperChannelOccupancyStateEnum)disabled.getRange().get(tag);
  }

  // These ordinals match the Range annotation, so changing one means changing both; ordinal 1 is
  // left unused.
  public static final int DISABLED = 0;
  public static final int UNOCCUPIED = 2;
  public static final int OCCUPIED = 3;

  public static final BLonWattStopperChannelOccupancyStateEnum disabled           = new BLonWattStopperChannelOccupancyStateEnum(DISABLED);
  public static final BLonWattStopperChannelOccupancyStateEnum unoccupied = new BLonWattStopperChannelOccupancyStateEnum(UNOCCUPIED);
  public static final BLonWattStopperChannelOccupancyStateEnum occupied = new BLonWattStopperChannelOccupancyStateEnum(OCCUPIED);

  public static final BLonWattStopperChannelOccupancyStateEnum DEFAULT = disabled;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonWattStopperChannelOccupancyStateEnum.class);
}
