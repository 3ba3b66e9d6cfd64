/*
 * Frozen enum of three resolution levels, low, medium and high, at ordinals 0 to 2, with low as
 * the default; make maps an ordinal or a tag back to one of the three shared instances.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoResolutionEnum: Preferred resolution of a video stream.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("low"), @Range("medium"), @Range("high")},
  defaultValue = "low"
)
public final class BVideoResolutionEnum extends BFrozenEnum
{
  // The ordinals must keep the order of the range list, so a new level goes at the end with
  // ordinal 3.
  public static final int LOW = 0;
  public static final int MEDIUM = 1;
  public static final int HIGH = 2;

  public static final BVideoResolutionEnum low = new BVideoResolutionEnum(LOW);
  public static final BVideoResolutionEnum medium = new BVideoResolutionEnum(MEDIUM);
  public static final BVideoResolutionEnum high = new BVideoResolutionEnum(HIGH);

  public static BVideoResolutionEnum make(int ordinal)
  {
    // make(2) returns high, found through the range the instances share.
    return (BVideoResolutionEnum)low.getRange().get(ordinal, false);
  }

  public static BVideoResolutionEnum make(String tag)
  {
    // make("medium") returns the instance at ordinal 1.
    return (BVideoResolutionEnum)low.getRange().get(tag);
  }

  private BVideoResolutionEnum(int ordinal)
  {
    super(ordinal);
  }

  // low, assigned after the instances so it is not null.
  public static final BVideoResolutionEnum DEFAULT = low;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoResolutionEnum.class);
}
