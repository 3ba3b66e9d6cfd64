package com.tridium.mcquay.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "None", ordinal = 0),
    @Range(value = "HighPressure", ordinal = 1),
    @Range(value = "LowPressure", ordinal = 2),
    @Range(value = "Frost", ordinal = 3),
    @Range(value = "MotorProtect", ordinal = 4),
    @Range(value = "WaterRegulatingValveFail", ordinal = 5)
  }
)
public final class BMcQuayCompressorAlarm1Enum extends BFrozenEnum
{
/*-
class BMcQuayCompressorAlarm1Enum
{
  range
  {
    None;
    HighPressure;
    LowPressure;
    Frost;
    MotorProtect;
    WaterRegulatingValveFail;
  }
}
-*/

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //region Range

  @Generated
  public static final int NONE                         = 0;
  @Generated
  public static final int HIGH_PRESSURE                = 1;
  @Generated
  public static final int LOW_PRESSURE                 = 2;
  @Generated
  public static final int FROST                        = 3;
  @Generated
  public static final int MOTOR_PROTECT                = 4;
  @Generated
  public static final int WATER_REGULATING_VALVE_FAIL  = 5;

  @Generated
  public static final BMcQuayCompressorAlarm1Enum None                        = new BMcQuayCompressorAlarm1Enum(NONE);
  @Generated
  public static final BMcQuayCompressorAlarm1Enum HighPressure                = new BMcQuayCompressorAlarm1Enum(HIGH_PRESSURE);
  @Generated
  public static final BMcQuayCompressorAlarm1Enum LowPressure                 = new BMcQuayCompressorAlarm1Enum(LOW_PRESSURE);
  @Generated
  public static final BMcQuayCompressorAlarm1Enum Frost                       = new BMcQuayCompressorAlarm1Enum(FROST);
  @Generated
  public static final BMcQuayCompressorAlarm1Enum MotorProtect                = new BMcQuayCompressorAlarm1Enum(MOTOR_PROTECT);
  @Generated
  public static final BMcQuayCompressorAlarm1Enum WaterRegulatingValveFail    = new BMcQuayCompressorAlarm1Enum(WATER_REGULATING_VALVE_FAIL);

  @Generated
  public static BMcQuayCompressorAlarm1Enum make(int ordinal)
  {
    return (BMcQuayCompressorAlarm1Enum)None.getRange().get(ordinal, false);
  }

  @Generated
  public static BMcQuayCompressorAlarm1Enum make(String tag)
  {
    return (BMcQuayCompressorAlarm1Enum)None.getRange().get(tag);
  }

  @Generated
  private BMcQuayCompressorAlarm1Enum(int ordinal)
  {
    super(ordinal);
  }

  //endregion Range

  //region Default

  @Generated
  public static final BMcQuayCompressorAlarm1Enum DEFAULT = None;

  //endregion Default

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayCompressorAlarm1Enum.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
