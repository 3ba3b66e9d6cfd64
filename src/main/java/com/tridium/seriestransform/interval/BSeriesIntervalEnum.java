/*
 * Names the quantization intervals a history source can use; BSeriesInterval stores one as its
 * desc and reads getTime, falling back to its own time property when getTime gives null.
 */
package com.tridium.seriestransform.interval;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The interval a series is quantized to.
 */
public class BSeriesIntervalEnum
  extends BFrozenEnum
{
  /**
   * Ordinals run 0 to 5 and are what getOrdinal returns in the switch below; auto takes 0 here, so
   * MINUTE is 1, while the rollup enum starts MINUTE at 0, and the ordinals of the two enums must
   * not be mixed.
   */
  public static final int AUTO = 0;
  public static final int MINUTE = 1;
  public static final int FIFTEEN_MINUTES = 2;
  public static final int HOUR = 3;
  public static final int DAY = 4;
  public static final int CUSTOM = 5;

  public static final BSeriesIntervalEnum auto = new BSeriesIntervalEnum(AUTO);
  public static final BSeriesIntervalEnum minute = new BSeriesIntervalEnum(MINUTE);
  public static final BSeriesIntervalEnum fifteenMinutes = new BSeriesIntervalEnum(FIFTEEN_MINUTES);
  public static final BSeriesIntervalEnum hour = new BSeriesIntervalEnum(HOUR);
  public static final BSeriesIntervalEnum day = new BSeriesIntervalEnum(DAY);
  public static final BSeriesIntervalEnum custom = new BSeriesIntervalEnum(CUSTOM);

  public static BSeriesIntervalEnum make(int ordinal) { return (BSeriesIntervalEnum)auto.getRange().get(ordinal, false); }

  public static BSeriesIntervalEnum make(String tag) { return (BSeriesIntervalEnum)auto.getRange().get(tag); }

  /** The length of the interval; auto (the source's own) and custom have none of their own. */
  public BRelTime getTime()
  {
    switch (getOrdinal())
    {
      case MINUTE: return BRelTime.makeMinutes(1);
      case FIFTEEN_MINUTES: return BRelTime.makeMinutes(15);
      case HOUR: return BRelTime.makeHours(1);
      case DAY: return BRelTime.makeHours(24);
      default: return null;
    }
  }

  private BSeriesIntervalEnum(int ordinal) { super(ordinal); }

  /**
   * Declared after auto, so static initialization has already made auto; placed above it, DEFAULT
   * would be null.
   */
  public static final BSeriesIntervalEnum DEFAULT = auto;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSeriesIntervalEnum.class);
}
