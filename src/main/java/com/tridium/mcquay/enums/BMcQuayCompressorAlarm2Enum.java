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
public final class BMcQuayCompressorAlarm2Enum extends BFrozenEnum
{
/*-
class BMcQuayCompressorAlarm2Enum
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
  public static final BMcQuayCompressorAlarm2Enum None                        = new BMcQuayCompressorAlarm2Enum(NONE);
  @Generated
  public static final BMcQuayCompressorAlarm2Enum HighPressure                = new BMcQuayCompressorAlarm2Enum(HIGH_PRESSURE);
  @Generated
  public static final BMcQuayCompressorAlarm2Enum LowPressure                 = new BMcQuayCompressorAlarm2Enum(LOW_PRESSURE);
  @Generated
  public static final BMcQuayCompressorAlarm2Enum Frost                       = new BMcQuayCompressorAlarm2Enum(FROST);
  @Generated
  public static final BMcQuayCompressorAlarm2Enum MotorProtect                = new BMcQuayCompressorAlarm2Enum(MOTOR_PROTECT);
  @Generated
  public static final BMcQuayCompressorAlarm2Enum WaterRegulatingValveFail    = new BMcQuayCompressorAlarm2Enum(WATER_REGULATING_VALVE_FAIL);

  @Generated
  public static BMcQuayCompressorAlarm2Enum make(int ordinal)
  {
    return (BMcQuayCompressorAlarm2Enum)None.getRange().get(ordinal, false);
  }

  @Generated
  public static BMcQuayCompressorAlarm2Enum make(String tag)
  {
    return (BMcQuayCompressorAlarm2Enum)None.getRange().get(tag);
  }

  @Generated
  private BMcQuayCompressorAlarm2Enum(int ordinal)
  {
    super(ordinal);
  }

  //endregion Range

  //region Default

  @Generated
  public static final BMcQuayCompressorAlarm2Enum DEFAULT = None;

  //endregion Default

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayCompressorAlarm2Enum.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
