/*
 * Represents whether the unit reports darkness as a frozen Niagara enum with ordinals 0, 2 and 3,
 * named disabled, not_dark and dark. Numbers go through make(int), which folds ordinal 1 into
 * disabled before a range lookup, and tags go through make(String). Both return the shared static
 * instances.
 */
package com.tridium.lonWattStopper.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum for Darkness State of the Unit
 */
@NiagaraType
  @NiagaraEnum(
    range = {
      @Range(ordinal = 0, value = "disabled"),
      @Range(ordinal = 2, value = "not_dark"),
      @Range(ordinal = 3, value = "dark"),
    }
  )
  public final class BLonWattStopperDarknessEnum extends BFrozenEnum
 {
   private BLonWattStopperDarknessEnum(int ordinal) { super(ordinal); }

  // make(2) returns not_dark and make(1) returns disabled; other values are resolved by the range
  // reached from the disabled instance.
  public static BLonWattStopperDarknessEnum make(int ordinal) {
    // ordinal 1 is not in the range and is reported as disabled
    if (ordinal == 1) return disabled;
    else return (BLonWattStopperDarknessEnum)disabled.getRange().get(ordinal, false);
  }

   public static BLonWattStopperDarknessEnum make(String tag) {
     return (BLonWattStopperDarknessEnum)disabled.getRange().get(tag);
   }

   // The tag for NOT_DARK is spelled not_dark, so make(String) expects that underscore form.
   public static final int DISABLED = 0;
   public static final int NOT_DARK = 2;
   public static final int DARK = 3;

   public static final BLonWattStopperDarknessEnum disabled           = new BLonWattStopperDarknessEnum(DISABLED);
   public static final BLonWattStopperDarknessEnum not_dark = new BLonWattStopperDarknessEnum(NOT_DARK);
   public static final BLonWattStopperDarknessEnum dark = new BLonWattStopperDarknessEnum(DARK);

  public static final BLonWattStopperDarknessEnum DEFAULT = disabled;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonWattStopperDarknessEnum.class);
}
