package com.tridium.mcquay.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraEnum(
  range = {
    @Range("none"),
    @Range("FilterDirty"),
    @Range("AirflowWarning"),
    @Range("EconomizerStuck"),
    @Range("NoWaterFlow"),
    @Range("HeatFail"),
    @Range("LowAirflow"),
    @Range("MixedAirTempSensorProblem"),
    @Range("OutdoorAirTempSensorProblem"),
    @Range("ReturnAirTempSensorProblem"),
    @Range("ZoneTempSensorProblem"),
    @Range("SupplyAirTempSensorProblem"),
    @Range("EnteringWaterTempSensorProblem"),
    @Range("Compressor1Fail"),
    @Range("Compressor2Fail"),
    @Range("Compressor3Fail"),
    @Range("Compressor4Fail"),
    @Range("Compressor5Fail"),
    @Range("Compressor6Fail"),
    @Range("CurrentSensorProblem"),
    @Range("VelocitySensorProblem"),
    @Range("LowSpeedFanProblem"),
    @Range("HighSpeedFanProblem"),
    @Range("FreezeProblem"),
    @Range("VanesStuck"),
    @Range("FanFail"),
    @Range("LowSupplyAirTemperature"),
    @Range("HighSupplyAirTemperature"),
    @Range("HighReturnAirTemperature"),
    @Range("SupplyAirTempSensorFault"),
    @Range("ReturnAirTempSensorFault"),
    @Range("DuctHighLimit"),
    @Range("SmokeShutdown"),
    @Range("FreezeShutdown"),
    @Range("HighTemperatureRise"),
    @Range("OutdoorAirTempSensorFault"),
    @Range("MixedAirTempSensorFault"),
    @Range("ZoneTempSensorFault"),
    @Range("OutdoorAirDamperStuck")
  }
)
@NiagaraType
public final class BMcQuayCurrentAlarmEnum
  extends BFrozenEnum
{

  public static BMcQuayCurrentAlarmEnum make(int ordinal)
  {
    return (BMcQuayCurrentAlarmEnum)none.getRange().get(ordinal,false);
  }

  public static BMcQuayCurrentAlarmEnum make(String tag)
  {
    return (BMcQuayCurrentAlarmEnum)none.getRange().get(tag);
  }


//region Constructors
  /**
   * Constructor.
   */
  private BMcQuayCurrentAlarmEnum(int ordinal)
  {
    super(ordinal);
  }
//endregion

//region Static Fields
  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int FILTER_DIRTY = 1;
  @Generated
  public static final int AIRFLOW_WARNING = 2;
  @Generated
  public static final int ECONOMIZER_STUCK = 3;
  @Generated
  public static final int NO_WATER_FLOW = 4;
  @Generated
  public static final int HEAT_FAIL = 5;
  @Generated
  public static final int LOW_AIRFLOW = 6;
  @Generated
  public static final int MIXED_AIR_TEMP_SENSOR_PROBLEM = 7;
  @Generated
  public static final int OUTDOOR_AIR_TEMP_SENSOR_PROBLEM = 8;
  @Generated
  public static final int RETURN_AIR_TEMP_SENSOR_PROBLEM = 9;
  @Generated
  public static final int ZONE_TEMP_SENSOR_PROBLEM = 10;
  @Generated
  public static final int SUPPLY_AIR_TEMP_SENSOR_PROBLEM = 11;
  @Generated
  public static final int ENTERING_WATER_TEMP_SENSOR_PROBLEM = 12;
  @Generated
  public static final int COMPRESSOR_1FAIL = 13;
  @Generated
  public static final int COMPRESSOR_2FAIL = 14;
  @Generated
  public static final int COMPRESSOR_3FAIL = 15;
  @Generated
  public static final int COMPRESSOR_4FAIL = 16;
  @Generated
  public static final int COMPRESSOR_5FAIL = 17;
  @Generated
  public static final int COMPRESSOR_6FAIL = 18;
  @Generated
  public static final int CURRENT_SENSOR_PROBLEM = 19;
  @Generated
  public static final int VELOCITY_SENSOR_PROBLEM = 20;
  @Generated
  public static final int LOW_SPEED_FAN_PROBLEM = 21;
  @Generated
  public static final int HIGH_SPEED_FAN_PROBLEM = 22;
  @Generated
  public static final int FREEZE_PROBLEM = 23;
  @Generated
  public static final int VANES_STUCK = 24;
  @Generated
  public static final int FAN_FAIL = 25;
  @Generated
  public static final int LOW_SUPPLY_AIR_TEMPERATURE = 26;
  @Generated
  public static final int HIGH_SUPPLY_AIR_TEMPERATURE = 27;
  @Generated
  public static final int HIGH_RETURN_AIR_TEMPERATURE = 28;
  @Generated
  public static final int SUPPLY_AIR_TEMP_SENSOR_FAULT = 29;
  @Generated
  public static final int RETURN_AIR_TEMP_SENSOR_FAULT = 30;
  @Generated
  public static final int DUCT_HIGH_LIMIT = 31;
  @Generated
  public static final int SMOKE_SHUTDOWN = 32;
  @Generated
  public static final int FREEZE_SHUTDOWN = 33;
  @Generated
  public static final int HIGH_TEMPERATURE_RISE = 34;
  @Generated
  public static final int OUTDOOR_AIR_TEMP_SENSOR_FAULT = 35;
  @Generated
  public static final int MIXED_AIR_TEMP_SENSOR_FAULT = 36;
  @Generated
  public static final int ZONE_TEMP_SENSOR_FAULT = 37;
  @Generated
  public static final int OUTDOOR_AIR_DAMPER_STUCK = 38;

  @Generated
  public static final BMcQuayCurrentAlarmEnum none = new BMcQuayCurrentAlarmEnum(NONE);
  @Generated
  public static final BMcQuayCurrentAlarmEnum FilterDirty = new BMcQuayCurrentAlarmEnum(FILTER_DIRTY);
  @Generated
  public static final BMcQuayCurrentAlarmEnum AirflowWarning = new BMcQuayCurrentAlarmEnum(AIRFLOW_WARNING);
  @Generated
  public static final BMcQuayCurrentAlarmEnum EconomizerStuck = new BMcQuayCurrentAlarmEnum(ECONOMIZER_STUCK);
  @Generated
  public static final BMcQuayCurrentAlarmEnum NoWaterFlow = new BMcQuayCurrentAlarmEnum(NO_WATER_FLOW);
  @Generated
  public static final BMcQuayCurrentAlarmEnum HeatFail = new BMcQuayCurrentAlarmEnum(HEAT_FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum LowAirflow = new BMcQuayCurrentAlarmEnum(LOW_AIRFLOW);
  @Generated
  public static final BMcQuayCurrentAlarmEnum MixedAirTempSensorProblem = new BMcQuayCurrentAlarmEnum(MIXED_AIR_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum OutdoorAirTempSensorProblem = new BMcQuayCurrentAlarmEnum(OUTDOOR_AIR_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum ReturnAirTempSensorProblem = new BMcQuayCurrentAlarmEnum(RETURN_AIR_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum ZoneTempSensorProblem = new BMcQuayCurrentAlarmEnum(ZONE_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum SupplyAirTempSensorProblem = new BMcQuayCurrentAlarmEnum(SUPPLY_AIR_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum EnteringWaterTempSensorProblem = new BMcQuayCurrentAlarmEnum(ENTERING_WATER_TEMP_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor1Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_1FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor2Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_2FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor3Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_3FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor4Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_4FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor5Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_5FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum Compressor6Fail = new BMcQuayCurrentAlarmEnum(COMPRESSOR_6FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum CurrentSensorProblem = new BMcQuayCurrentAlarmEnum(CURRENT_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum VelocitySensorProblem = new BMcQuayCurrentAlarmEnum(VELOCITY_SENSOR_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum LowSpeedFanProblem = new BMcQuayCurrentAlarmEnum(LOW_SPEED_FAN_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum HighSpeedFanProblem = new BMcQuayCurrentAlarmEnum(HIGH_SPEED_FAN_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum FreezeProblem = new BMcQuayCurrentAlarmEnum(FREEZE_PROBLEM);
  @Generated
  public static final BMcQuayCurrentAlarmEnum VanesStuck = new BMcQuayCurrentAlarmEnum(VANES_STUCK);
  @Generated
  public static final BMcQuayCurrentAlarmEnum FanFail = new BMcQuayCurrentAlarmEnum(FAN_FAIL);
  @Generated
  public static final BMcQuayCurrentAlarmEnum LowSupplyAirTemperature = new BMcQuayCurrentAlarmEnum(LOW_SUPPLY_AIR_TEMPERATURE);
  @Generated
  public static final BMcQuayCurrentAlarmEnum HighSupplyAirTemperature = new BMcQuayCurrentAlarmEnum(HIGH_SUPPLY_AIR_TEMPERATURE);
  @Generated
  public static final BMcQuayCurrentAlarmEnum HighReturnAirTemperature = new BMcQuayCurrentAlarmEnum(HIGH_RETURN_AIR_TEMPERATURE);
  @Generated
  public static final BMcQuayCurrentAlarmEnum SupplyAirTempSensorFault = new BMcQuayCurrentAlarmEnum(SUPPLY_AIR_TEMP_SENSOR_FAULT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum ReturnAirTempSensorFault = new BMcQuayCurrentAlarmEnum(RETURN_AIR_TEMP_SENSOR_FAULT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum DuctHighLimit = new BMcQuayCurrentAlarmEnum(DUCT_HIGH_LIMIT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum SmokeShutdown = new BMcQuayCurrentAlarmEnum(SMOKE_SHUTDOWN);
  @Generated
  public static final BMcQuayCurrentAlarmEnum FreezeShutdown = new BMcQuayCurrentAlarmEnum(FREEZE_SHUTDOWN);
  @Generated
  public static final BMcQuayCurrentAlarmEnum HighTemperatureRise = new BMcQuayCurrentAlarmEnum(HIGH_TEMPERATURE_RISE);
  @Generated
  public static final BMcQuayCurrentAlarmEnum OutdoorAirTempSensorFault = new BMcQuayCurrentAlarmEnum(OUTDOOR_AIR_TEMP_SENSOR_FAULT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum MixedAirTempSensorFault = new BMcQuayCurrentAlarmEnum(MIXED_AIR_TEMP_SENSOR_FAULT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum ZoneTempSensorFault = new BMcQuayCurrentAlarmEnum(ZONE_TEMP_SENSOR_FAULT);
  @Generated
  public static final BMcQuayCurrentAlarmEnum OutdoorAirDamperStuck = new BMcQuayCurrentAlarmEnum(OUTDOOR_AIR_DAMPER_STUCK);

  @Generated
  public static final BMcQuayCurrentAlarmEnum DEFAULT = none;
//endregion

//region Type
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayCurrentAlarmEnum.class);
//endregion
}
