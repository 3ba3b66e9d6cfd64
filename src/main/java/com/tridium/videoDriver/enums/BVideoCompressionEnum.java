/*
 * Frozen enum with three fixed levels, low, medium and high, at ordinals 0 to 2, and low as the
 * default; make turns an ordinal or a tag into one of the three shared instances.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoCompressionEnum: Preferred compression of a video stream.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("low"), @Range("medium"), @Range("high")},
  defaultValue = "low"
)
public final class BVideoCompressionEnum extends BFrozenEnum
{
  // The ordinals follow the tag order of the range list, so a new level must be added with the
  // next free ordinal and in the same position.
  public static final int LOW = 0;
  public static final int MEDIUM = 1;
  public static final int HIGH = 2;

  public static final BVideoCompressionEnum low = new BVideoCompressionEnum(LOW);
  public static final BVideoCompressionEnum medium = new BVideoCompressionEnum(MEDIUM);
  public static final BVideoCompressionEnum high = new BVideoCompressionEnum(HIGH);

  // make(2) returns high.
  public static BVideoCompressionEnum make(int ordinal)
  {
    return (BVideoCompressionEnum)low.getRange().get(ordinal, false);
  }

  public static BVideoCompressionEnum make(String tag)
  {
    // Takes a tag from the range list, as in make("medium"), which returns the instance with
    // ordinal 1.
    return (BVideoCompressionEnum)low.getRange().get(tag);
  }

  private BVideoCompressionEnum(int ordinal)
  {
    super(ordinal);
  }

  // Declared after low so it does not read null during static initialization.
  public static final BVideoCompressionEnum DEFAULT = low;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoCompressionEnum.class);
}
