package com.tridium.nmilestone.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
)
@NiagaraEnum(
    range = {
      @Range("onTimer"),
      @Range("onAlarmToNormal")
    }
)
public final class BMilestoneStopRecordingModeEnum extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

//region X_DIV AutoGeneration
  @Generated
  public static BMilestoneStopRecordingModeEnum make(int ordinal)
  {
    return (BMilestoneStopRecordingModeEnum)onTimer.getRange().get(ordinal, false);
  }
  @Generated
  public static BMilestoneStopRecordingModeEnum make(String tag) { return (BMilestoneStopRecordingModeEnum)onTimer.getRange().get(tag); }

  public static final int ON_TIMER = 0;
  public static final int ON_ALARM_TO_NORMAL = 1;

  @Generated
  public static final BMilestoneStopRecordingModeEnum
    onTimer = new BMilestoneStopRecordingModeEnum(ON_TIMER),
    onAlarmToNormal = new BMilestoneStopRecordingModeEnum(ON_ALARM_TO_NORMAL);

  @Generated
  private BMilestoneStopRecordingModeEnum(int ordinal) { super(ordinal); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneStopRecordingModeEnum.class);

//endregion X_DIV AutoGeneration

////////////////////////////////////////////////////////////////
// Default Value
////////////////////////////////////////////////////////////////
  /*@ Constant field for default value */ @Generated public static final BMilestoneStopRecordingModeEnum DEFAULT = onTimer;
}
