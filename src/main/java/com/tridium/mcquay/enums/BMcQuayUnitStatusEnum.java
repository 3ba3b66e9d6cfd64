package com.tridium.mcquay.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMcQuayUnitStatusEnum defines the status of the unit.
 */
@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "ProgramInactive", ordinal = 0),
  @Range(value = "OffUnoccupied", ordinal = 1),
  @Range(value = "OffFanSwitch", ordinal = 2),
  @Range(value = "OffNetwork", ordinal = 3),
  @Range(value = "OffManual", ordinal = 4),
  @Range(value = "OffService", ordinal = 5),
  @Range(value = "OffAlarm", ordinal = 6),
  @Range(value = "Calibrate", ordinal = 7),
  @Range(value = "StartRequested", ordinal = 8),
  @Range(value = "StartupInitialize", ordinal = 9),
  @Range(value = "Recirculation", ordinal = 10),
  @Range(value = "FanOn", ordinal = 11),
  @Range(value = "Heating", ordinal = 12),
  @Range(value = "MorningWarmup", ordinal = 13),
  @Range(value = "FanOnwithHeating", ordinal = 14),
  @Range(value = "PostHeat", ordinal = 15),
  @Range(value = "Economizer", ordinal = 16),
  @Range(value = "MechanicalCooling", ordinal = 17),
  @Range(value = "HeatingStagexx", ordinal = 18),
  @Range(value = "MorningWarmupStagexx", ordinal = 19),
  @Range(value = "FanOnwithHeatingStagexx", ordinal = 20),
  @Range(value = "MechanicalCoolingStagexx", ordinal = 23),
  @Range(value = "UnoccupiedHeating", ordinal = 24),
  @Range(value = "UnoccupiedHeatingStagexx", ordinal = 25),
  @Range(value = "UnoccupiedCooling", ordinal = 26),
  @Range(value = "UnoccupiedCoolingStagexx", ordinal = 27),
  @Range(value = "UnoccupiedEconomizer", ordinal = 28),
  @Range(value = "DehumidifyFanOn", ordinal = 29),
  @Range(value = "DehumidifyHeating", ordinal = 30),
  @Range(value = "DehumidifyMorningWarmup", ordinal = 31),
  @Range(value = "DehumidifyFanOnwithHeat", ordinal = 32),
  @Range(value = "DehumidifyPostHeat", ordinal = 33),
  @Range(value = "DehumidifyEconomizer", ordinal = 34),
  @Range(value = "DehumidifyCooling", ordinal = 35)
})

public final class BMcQuayUnitStatusEnum
  extends BFrozenEnum
{
  @Generated
  public static final int PROGRAM_INACTIVE = 0;
  @Generated
  public static final int OFF_UNOCCUPIED = 1;
  @Generated
  public static final int OFF_FAN_SWITCH = 2;
  @Generated
  public static final int OFF_NETWORK = 3;
  @Generated
  public static final int OFF_MANUAL = 4;
  @Generated
  public static final int OFF_SERVICE = 5;
  @Generated
  public static final int OFF_ALARM = 6;
  @Generated
  public static final int CALIBRATE = 7;
  @Generated
  public static final int START_REQUESTED = 8;
  @Generated
  public static final int STARTUP_INITIALIZE = 9;
  @Generated
  public static final int RECIRCULATION = 10;
  @Generated
  public static final int FAN_ON = 11;
  @Generated
  public static final int HEATING = 12;
  @Generated
  public static final int MORNING_WARMUP = 13;
  @Generated
  public static final int FAN_ONWITH_HEATING = 14;
  @Generated
  public static final int POST_HEAT = 15;
  @Generated
  public static final int ECONOMIZER = 16;
  @Generated
  public static final int MECHANICAL_COOLING = 17;
  @Generated
  public static final int HEATING_STAGEXX = 18;
  @Generated
  public static final int MORNING_WARMUP_STAGEXX = 19;
  @Generated
  public static final int FAN_ONWITH_HEATING_STAGEXX = 20;
  @Generated
  public static final int MECHANICAL_COOLING_STAGEXX = 23;
  @Generated
  public static final int UNOCCUPIED_HEATING = 24;
  @Generated
  public static final int UNOCCUPIED_HEATING_STAGEXX = 25;
  @Generated
  public static final int UNOCCUPIED_COOLING = 26;
  @Generated
  public static final int UNOCCUPIED_COOLING_STAGEXX = 27;
  @Generated
  public static final int UNOCCUPIED_ECONOMIZER = 28;
  @Generated
  public static final int DEHUMIDIFY_FAN_ON = 29;
  @Generated
  public static final int DEHUMIDIFY_HEATING = 30;
  @Generated
  public static final int DEHUMIDIFY_MORNING_WARMUP = 31;
  @Generated
  public static final int DEHUMIDIFY_FAN_ONWITH_HEAT = 32;
  @Generated
  public static final int DEHUMIDIFY_POST_HEAT = 33;
  @Generated
  public static final int DEHUMIDIFY_ECONOMIZER = 34;
  @Generated
  public static final int DEHUMIDIFY_COOLING = 35;

  @Generated
  public static final BMcQuayUnitStatusEnum ProgramInactive = new BMcQuayUnitStatusEnum(PROGRAM_INACTIVE);
  @Generated
  public static final BMcQuayUnitStatusEnum OffUnoccupied = new BMcQuayUnitStatusEnum(OFF_UNOCCUPIED);
  @Generated
  public static final BMcQuayUnitStatusEnum OffFanSwitch = new BMcQuayUnitStatusEnum(OFF_FAN_SWITCH);
  @Generated
  public static final BMcQuayUnitStatusEnum OffNetwork = new BMcQuayUnitStatusEnum(OFF_NETWORK);
  @Generated
  public static final BMcQuayUnitStatusEnum OffManual = new BMcQuayUnitStatusEnum(OFF_MANUAL);
  @Generated
  public static final BMcQuayUnitStatusEnum OffService = new BMcQuayUnitStatusEnum(OFF_SERVICE);
  @Generated
  public static final BMcQuayUnitStatusEnum OffAlarm = new BMcQuayUnitStatusEnum(OFF_ALARM);
  @Generated
  public static final BMcQuayUnitStatusEnum Calibrate = new BMcQuayUnitStatusEnum(CALIBRATE);
  @Generated
  public static final BMcQuayUnitStatusEnum StartRequested = new BMcQuayUnitStatusEnum(START_REQUESTED);
  @Generated
  public static final BMcQuayUnitStatusEnum StartupInitialize = new BMcQuayUnitStatusEnum(STARTUP_INITIALIZE);
  @Generated
  public static final BMcQuayUnitStatusEnum Recirculation = new BMcQuayUnitStatusEnum(RECIRCULATION);
  @Generated
  public static final BMcQuayUnitStatusEnum FanOn = new BMcQuayUnitStatusEnum(FAN_ON);
  @Generated
  public static final BMcQuayUnitStatusEnum Heating = new BMcQuayUnitStatusEnum(HEATING);
  @Generated
  public static final BMcQuayUnitStatusEnum MorningWarmup = new BMcQuayUnitStatusEnum(MORNING_WARMUP);
  @Generated
  public static final BMcQuayUnitStatusEnum FanOnwithHeating = new BMcQuayUnitStatusEnum(FAN_ONWITH_HEATING);
  @Generated
  public static final BMcQuayUnitStatusEnum PostHeat = new BMcQuayUnitStatusEnum(POST_HEAT);
  @Generated
  public static final BMcQuayUnitStatusEnum Economizer = new BMcQuayUnitStatusEnum(ECONOMIZER);
  @Generated
  public static final BMcQuayUnitStatusEnum MechanicalCooling = new BMcQuayUnitStatusEnum(MECHANICAL_COOLING);
  @Generated
  public static final BMcQuayUnitStatusEnum HeatingStagexx = new BMcQuayUnitStatusEnum(HEATING_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum MorningWarmupStagexx = new BMcQuayUnitStatusEnum(MORNING_WARMUP_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum FanOnwithHeatingStagexx = new BMcQuayUnitStatusEnum(FAN_ONWITH_HEATING_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum MechanicalCoolingStagexx = new BMcQuayUnitStatusEnum(MECHANICAL_COOLING_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum UnoccupiedHeating = new BMcQuayUnitStatusEnum(UNOCCUPIED_HEATING);
  @Generated
  public static final BMcQuayUnitStatusEnum UnoccupiedHeatingStagexx = new BMcQuayUnitStatusEnum(UNOCCUPIED_HEATING_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum UnoccupiedCooling = new BMcQuayUnitStatusEnum(UNOCCUPIED_COOLING);
  @Generated
  public static final BMcQuayUnitStatusEnum UnoccupiedCoolingStagexx = new BMcQuayUnitStatusEnum(UNOCCUPIED_COOLING_STAGEXX);
  @Generated
  public static final BMcQuayUnitStatusEnum UnoccupiedEconomizer = new BMcQuayUnitStatusEnum(UNOCCUPIED_ECONOMIZER);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyFanOn = new BMcQuayUnitStatusEnum(DEHUMIDIFY_FAN_ON);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyHeating = new BMcQuayUnitStatusEnum(DEHUMIDIFY_HEATING);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyMorningWarmup = new BMcQuayUnitStatusEnum(DEHUMIDIFY_MORNING_WARMUP);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyFanOnwithHeat = new BMcQuayUnitStatusEnum(DEHUMIDIFY_FAN_ONWITH_HEAT);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyPostHeat = new BMcQuayUnitStatusEnum(DEHUMIDIFY_POST_HEAT);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyEconomizer = new BMcQuayUnitStatusEnum(DEHUMIDIFY_ECONOMIZER);
  @Generated
  public static final BMcQuayUnitStatusEnum DehumidifyCooling = new BMcQuayUnitStatusEnum(DEHUMIDIFY_COOLING);

  /**
   * Factory method.
   */
  @Generated
  public static BMcQuayUnitStatusEnum make(int ordinal)
  {
    return (BMcQuayUnitStatusEnum)ProgramInactive.getRange().get(ordinal, false);
  }

  @Generated
  public static BMcQuayUnitStatusEnum make(String tag)
  {
    return (BMcQuayUnitStatusEnum) ProgramInactive.getRange().get(tag);
  }

  ///////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////  
  
  @Generated
  private BMcQuayUnitStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BMcQuayUnitStatusEnum DEFAULT = ProgramInactive;

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayUnitStatusEnum.class);
}
