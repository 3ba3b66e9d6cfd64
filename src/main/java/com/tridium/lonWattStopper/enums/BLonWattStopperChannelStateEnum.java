/*
 * Turns a raw lighting channel state byte into one of five frozen Niagara enum values:
 * notProgrammed, allOn, allOff, mixed and blink. make(int) tests bits in priority order, while
 * make(String) resolves a tag through the enum range. Both return the shared static instances.
 */
package com.tridium.lonWattStopper.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum for Lighting Channel State
 */
@NiagaraType
@NiagaraEnum
(
range = {
    @Range(ordinal = 0, value = "notProgrammed"),
    @Range(ordinal = 8, value = "allOn"),
    @Range(ordinal = 9, value = "allOff"),
    @Range(ordinal = 10, value = "mixed"),
    @Range(ordinal = 12, value = "blink"),

    }
)
public final class BLonWattStopperChannelStateEnum extends BFrozenEnum


{
  private BLonWattStopperChannelStateEnum(int ordinal) { super(ordinal); }

  // Decodes the raw channel state bits: 0x08 programmed, 0x04 blink, 0x02 mixed, 0x01 on
  public static BLonWattStopperChannelStateEnum make(int raw)
  {
    // Bits are checked in order, so a clear 0x08 bit wins over all others, and blink wins over
    // mixed and on. For example raw 0x07 gives notProgrammed, 0x0D gives blink, 0x0B gives mixed,
    // 0x09 gives allOn and 0x08 gives allOff. Bits above 0x0F are never tested, so 0x18 also gives
    // allOff.
    if ((raw & 0x08) == 0) return notProgrammed;
    else if ((raw & 0x04) > 0) return blink;
    else if ((raw & 0x02) > 0) return mixed;
    else if ((raw & 0x01) > 0) return allOn;
    else return allOff;
  }

  public static BLonWattStopperChannelStateEnum make(String tag) {
    return (BLonWattStopperChannelStateEnum)notProgrammed.getRange().get(tag);
  }

  // These ordinals are not the raw bytes that make(int) decodes; raw 0x09 maps to allOn, whose
  // ordinal is 8.
  public static final int NOT_PROGRAMMED = 0;
  public static final int ALL_ON = 8;
  public static final int ALL_OFF = 9;
  public static final int MIXED = 10;
  public static final int BLINK = 12;

  public static final BLonWattStopperChannelStateEnum notProgrammed = new BLonWattStopperChannelStateEnum(NOT_PROGRAMMED);
  public static final BLonWattStopperChannelStateEnum allOn = new BLonWattStopperChannelStateEnum(ALL_ON);
  public static final BLonWattStopperChannelStateEnum allOff = new BLonWattStopperChannelStateEnum(ALL_OFF);
  public static final BLonWattStopperChannelStateEnum mixed = new BLonWattStopperChannelStateEnum(MIXED);
  public static final BLonWattStopperChannelStateEnum blink = new BLonWattStopperChannelStateEnum(BLINK);

  public static final BLonWattStopperChannelStateEnum DEFAULT = notProgrammed;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonWattStopperChannelStateEnum.class);
}
