package com.tridium.aapup.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum (
  range = {@Range(value = "normal", ordinal = 0), @Range(value = "contactTransition0To1", ordinal = 1), @Range(value = "contactTransition1To0", ordinal = 2), @Range(value = "changeofState", ordinal = 3), @Range(value = "lowLimitAlarm", ordinal = 5), @Range(value = "highLimitAlarm", ordinal = 6), @Range(value = "fireAlarm", ordinal = 8), @Range(value = "runtimeAlarm", ordinal = 10), @Range(value = "supervisoryAlarm", ordinal = 11), @Range(value = "freezeCondition", ordinal = 12)}
)
public final class BPupAlarmStatusEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int NORMAL = 0;
  @Generated
  public static final int CONTACT_TRANSITION_0TO_1 = 1;
  @Generated
  public static final int CONTACT_TRANSITION_1TO_0 = 2;
  @Generated
  public static final int CHANGEOF_STATE = 3;
  @Generated
  public static final int LOW_LIMIT_ALARM = 5;
  @Generated
  public static final int HIGH_LIMIT_ALARM = 6;
  @Generated
  public static final int FIRE_ALARM = 8;
  @Generated
  public static final int RUNTIME_ALARM = 10;
  @Generated
  public static final int SUPERVISORY_ALARM = 11;
  @Generated
  public static final int FREEZE_CONDITION = 12;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupAlarmStatusEnum normal = new BPupAlarmStatusEnum(NORMAL);
  @Generated
  public static final BPupAlarmStatusEnum contactTransition0To1 = new BPupAlarmStatusEnum(CONTACT_TRANSITION_0TO_1);
  @Generated
  public static final BPupAlarmStatusEnum contactTransition1To0 = new BPupAlarmStatusEnum(CONTACT_TRANSITION_1TO_0);
  @Generated
  public static final BPupAlarmStatusEnum changeofState = new BPupAlarmStatusEnum(CHANGEOF_STATE);
  @Generated
  public static final BPupAlarmStatusEnum lowLimitAlarm = new BPupAlarmStatusEnum(LOW_LIMIT_ALARM);
  @Generated
  public static final BPupAlarmStatusEnum highLimitAlarm = new BPupAlarmStatusEnum(HIGH_LIMIT_ALARM);
  @Generated
  public static final BPupAlarmStatusEnum fireAlarm = new BPupAlarmStatusEnum(FIRE_ALARM);
  @Generated
  public static final BPupAlarmStatusEnum runtimeAlarm = new BPupAlarmStatusEnum(RUNTIME_ALARM);
  @Generated
  public static final BPupAlarmStatusEnum supervisoryAlarm = new BPupAlarmStatusEnum(SUPERVISORY_ALARM);
  @Generated
  public static final BPupAlarmStatusEnum freezeCondition = new BPupAlarmStatusEnum(FREEZE_CONDITION);

  @Generated
  public static BPupAlarmStatusEnum make(int ordinal)
  {
    return (BPupAlarmStatusEnum) normal.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupAlarmStatusEnum make(String tag)
  {
    return (BPupAlarmStatusEnum) normal.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupAlarmStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupAlarmStatusEnum DEFAULT = normal;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupAlarmStatusEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
