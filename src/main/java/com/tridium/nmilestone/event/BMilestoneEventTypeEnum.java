package com.tridium.nmilestone.event;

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
    @Range("motionDetected"),
    @Range("external")
  }
)
public final class BMilestoneEventTypeEnum extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

//region X_DIV AutoGeneration
  @Generated
  public static BMilestoneEventTypeEnum make(int ordinal)
  {
    return (BMilestoneEventTypeEnum)motionDetected.getRange().get(ordinal, false);
  }
  @Generated
  public static BMilestoneEventTypeEnum make(String tag) { return (BMilestoneEventTypeEnum)motionDetected.getRange().get(tag); }

  public static final int MOTION_DETECTED = 0;
  public static final int EXTERNAL = 1;

  @Generated
  public static final BMilestoneEventTypeEnum
    motionDetected = new BMilestoneEventTypeEnum(MOTION_DETECTED),
    external = new BMilestoneEventTypeEnum(EXTERNAL);

  @Generated
  private BMilestoneEventTypeEnum(int ordinal) { super(ordinal); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventTypeEnum.class);

//endregion X_DIV AutoGeneration

////////////////////////////////////////////////////////////////
// Default Value
////////////////////////////////////////////////////////////////
  /*@ Constant field for default value */ @Generated public static final BMilestoneEventTypeEnum DEFAULT = motionDetected;
}
