package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;

/**
 * The unit of an M-Bus data record's value (from its VIF, EN 13757-3); none for records without a unit.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "none", ordinal = 0), @Range(value = "wattHour", ordinal = 1), @Range(value = "joule", ordinal = 2), @Range(value = "cubicMeter", ordinal = 3), @Range(value = "kilogram", ordinal = 4), @Range(value = "watt", ordinal = 5), @Range(value = "joulePerHour", ordinal = 6), @Range(value = "cubicMeterPerHour", ordinal = 7), @Range(value = "kilogramPerHour", ordinal = 8), @Range(value = "celsius", ordinal = 9), @Range(value = "kelvin", ordinal = 10), @Range(value = "bar", ordinal = 11), @Range(value = "second", ordinal = 12)},
  defaultValue = "none"
)
public final class BMbusUnit
  extends BFrozenEnum
{
  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int WATT_HOUR = 1;
  @Generated
  public static final int JOULE = 2;
  @Generated
  public static final int CUBIC_METER = 3;
  @Generated
  public static final int KILOGRAM = 4;
  @Generated
  public static final int WATT = 5;
  @Generated
  public static final int JOULE_PER_HOUR = 6;
  @Generated
  public static final int CUBIC_METER_PER_HOUR = 7;
  @Generated
  public static final int KILOGRAM_PER_HOUR = 8;
  @Generated
  public static final int CELSIUS = 9;
  @Generated
  public static final int KELVIN = 10;
  @Generated
  public static final int BAR = 11;
  @Generated
  public static final int SECOND = 12;

  @Generated
  public static final BMbusUnit none = new BMbusUnit(NONE);
  @Generated
  public static final BMbusUnit wattHour = new BMbusUnit(WATT_HOUR);
  @Generated
  public static final BMbusUnit joule = new BMbusUnit(JOULE);
  @Generated
  public static final BMbusUnit cubicMeter = new BMbusUnit(CUBIC_METER);
  @Generated
  public static final BMbusUnit kilogram = new BMbusUnit(KILOGRAM);
  @Generated
  public static final BMbusUnit watt = new BMbusUnit(WATT);
  @Generated
  public static final BMbusUnit joulePerHour = new BMbusUnit(JOULE_PER_HOUR);
  @Generated
  public static final BMbusUnit cubicMeterPerHour = new BMbusUnit(CUBIC_METER_PER_HOUR);
  @Generated
  public static final BMbusUnit kilogramPerHour = new BMbusUnit(KILOGRAM_PER_HOUR);
  @Generated
  public static final BMbusUnit celsius = new BMbusUnit(CELSIUS);
  @Generated
  public static final BMbusUnit kelvin = new BMbusUnit(KELVIN);
  @Generated
  public static final BMbusUnit bar = new BMbusUnit(BAR);
  @Generated
  public static final BMbusUnit second = new BMbusUnit(SECOND);

  @Generated
  public static BMbusUnit make(int ordinal) { return (BMbusUnit)none.getRange().get(ordinal, false); }

  @Generated
  public static BMbusUnit make(String tag) { return (BMbusUnit)none.getRange().get(tag); }

  @Generated
  private BMbusUnit(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusUnit DEFAULT = none;

  private static final String[] UNIT_NAMES = { "null", "watt hour", "joule", "cubic meter", "kilogram", "watt",
    "joules per hour", "cubic meters per hour", "kilograms per hour", "celsius", "kelvin", "bar", "second" };

  /**
   * The station unit of an M-Bus unit; the null unit for none.
   */
  public static BUnit getNiagaraUnits(BMbusUnit unit)
  {
    if (unit == null || unit.getOrdinal() == NONE) return BUnit.NULL;
    return UnitDatabase.getUnit(UNIT_NAMES[unit.getOrdinal()]);
  }
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusUnit.class);
}
