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
  range = {@Range(value = "stopped", ordinal = 0), @Range(value = "running", ordinal = 1), @Range(value = "unloaded", ordinal = 2), @Range(value = "aborted", ordinal = 3), @Range(value = "waitingForTimer", ordinal = 4), @Range(value = "restart", ordinal = 5), @Range(value = "load", ordinal = 6), @Range(value = "unloadRequest", ordinal = 7), @Range(value = "abortRequest", ordinal = 8), @Range(value = "waitingForFetch", ordinal = 9), @Range(value = "reloadRequest", ordinal = 10)}
)
public final class BPupProgramStatusEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int STOPPED = 0;
  @Generated
  public static final int RUNNING = 1;
  @Generated
  public static final int UNLOADED = 2;
  @Generated
  public static final int ABORTED = 3;
  @Generated
  public static final int WAITING_FOR_TIMER = 4;
  @Generated
  public static final int RESTART = 5;
  @Generated
  public static final int LOAD = 6;
  @Generated
  public static final int UNLOAD_REQUEST = 7;
  @Generated
  public static final int ABORT_REQUEST = 8;
  @Generated
  public static final int WAITING_FOR_FETCH = 9;
  @Generated
  public static final int RELOAD_REQUEST = 10;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupProgramStatusEnum stopped = new BPupProgramStatusEnum(STOPPED);
  @Generated
  public static final BPupProgramStatusEnum running = new BPupProgramStatusEnum(RUNNING);
  @Generated
  public static final BPupProgramStatusEnum unloaded = new BPupProgramStatusEnum(UNLOADED);
  @Generated
  public static final BPupProgramStatusEnum aborted = new BPupProgramStatusEnum(ABORTED);
  @Generated
  public static final BPupProgramStatusEnum waitingForTimer = new BPupProgramStatusEnum(WAITING_FOR_TIMER);
  @Generated
  public static final BPupProgramStatusEnum restart = new BPupProgramStatusEnum(RESTART);
  @Generated
  public static final BPupProgramStatusEnum load = new BPupProgramStatusEnum(LOAD);
  @Generated
  public static final BPupProgramStatusEnum unloadRequest = new BPupProgramStatusEnum(UNLOAD_REQUEST);
  @Generated
  public static final BPupProgramStatusEnum abortRequest = new BPupProgramStatusEnum(ABORT_REQUEST);
  @Generated
  public static final BPupProgramStatusEnum waitingForFetch = new BPupProgramStatusEnum(WAITING_FOR_FETCH);
  @Generated
  public static final BPupProgramStatusEnum reloadRequest = new BPupProgramStatusEnum(RELOAD_REQUEST);

  @Generated
  public static BPupProgramStatusEnum make(int ordinal)
  {
    return (BPupProgramStatusEnum) stopped.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupProgramStatusEnum make(String tag)
  {
    return (BPupProgramStatusEnum) stopped.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupProgramStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupProgramStatusEnum DEFAULT = stopped;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupProgramStatusEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
