/*
 * Frozen enum of three frame-rate levels at ordinals 0 to 2 with low as the default; the two make
 * methods return one of the three shared instances for an ordinal or a tag.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoFrameRateEnum: Preferred frame rate of a video stream.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("low"), @Range("medium"), @Range("high")},
  defaultValue = "low"
)
public final class BVideoFrameRateEnum extends BFrozenEnum
{
  // These ordinals follow the order of the annotation's range list, low 0, medium 1, high 2.
  public static final int LOW = 0;
  public static final int MEDIUM = 1;
  public static final int HIGH = 2;

  public static final BVideoFrameRateEnum low = new BVideoFrameRateEnum(LOW);
  public static final BVideoFrameRateEnum medium = new BVideoFrameRateEnum(MEDIUM);
  public static final BVideoFrameRateEnum high = new BVideoFrameRateEnum(HIGH);

  public static BVideoFrameRateEnum make(int ordinal)
  {
    // make(1) returns medium.
    return (BVideoFrameRateEnum)low.getRange().get(ordinal, false);
  }

  public static BVideoFrameRateEnum make(String tag)
  {
    // make("high") returns the instance at ordinal 2.
    return (BVideoFrameRateEnum)low.getRange().get(tag);
  }

  private BVideoFrameRateEnum(int ordinal)
  {
    super(ordinal);
  }

  // Declared after low so it is not null while the class initializes.
  public static final BVideoFrameRateEnum DEFAULT = low;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoFrameRateEnum.class);
}
