/*
 * Frozen enum of four event kinds at ordinals 0 to 3, with nullEvent as the default; make maps an
 * ordinal or a tag back to the shared instance, and the private constructor keeps the four listed
 * instances the only ones this class builds.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoEventTypesEnum: Kinds of video event.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("nullEvent"), @Range("motionStarted"), @Range("customEvent"), @Range("eventExpired")},
  defaultValue = "nullEvent"
)
public final class BVideoEventTypesEnum extends BFrozenEnum
{
  // Ordinals follow the range list: nullEvent 0, motionStarted 1, customEvent 2, eventExpired 3.
  public static final int NULL_EVENT = 0;
  public static final int MOTION_STARTED = 1;
  public static final int CUSTOM_EVENT = 2;
  public static final int EVENT_EXPIRED = 3;

  public static final BVideoEventTypesEnum nullEvent = new BVideoEventTypesEnum(NULL_EVENT);
  public static final BVideoEventTypesEnum motionStarted = new BVideoEventTypesEnum(MOTION_STARTED);
  public static final BVideoEventTypesEnum customEvent = new BVideoEventTypesEnum(CUSTOM_EVENT);
  public static final BVideoEventTypesEnum eventExpired = new BVideoEventTypesEnum(EVENT_EXPIRED);

  public static BVideoEventTypesEnum make(int ordinal)
  {
    // make(1) returns motionStarted through the range all four instances share.
    return (BVideoEventTypesEnum)nullEvent.getRange().get(ordinal, false);
  }

  public static BVideoEventTypesEnum make(String tag)
  {
    // make("eventExpired") returns the instance with ordinal 3.
    return (BVideoEventTypesEnum)nullEvent.getRange().get(tag);
  }

  private BVideoEventTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  // nullEvent, matching defaultValue; it must stay below the instances so it is not null.
  public static final BVideoEventTypesEnum DEFAULT = nullEvent;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoEventTypesEnum.class);
}
