/*
 * Names the intervals a rollup folds over, with no auto choice; BRollupInterval keeps one as its
 * desc and, when getTime gives null (custom), uses its own time property instead, which defaults
 * to one hour.
 */
package com.tridium.seriestransform.rollup;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The interval a rollup folds its values over.
 */
public class BRollupIntervalEnum
  extends BFrozenEnum
{
  /**
   * Ordinals 0 to 4 drive the getOrdinal switch below; FIFTEEN_MINUTES is 1 here but 2 in the
   * series enum.
   */
  public static final int MINUTE = 0;
  public static final int FIFTEEN_MINUTES = 1;
  public static final int HOUR = 2;
  public static final int DAY = 3;
  public static final int CUSTOM = 4;

  public static final BRollupIntervalEnum minute = new BRollupIntervalEnum(MINUTE);
  public static final BRollupIntervalEnum fifteenMinutes = new BRollupIntervalEnum(FIFTEEN_MINUTES);
  public static final BRollupIntervalEnum hour = new BRollupIntervalEnum(HOUR);
  public static final BRollupIntervalEnum day = new BRollupIntervalEnum(DAY);
  public static final BRollupIntervalEnum custom = new BRollupIntervalEnum(CUSTOM);

  /**
   * minute serves only to reach the range that all members share.
   */
  public static BRollupIntervalEnum make(int ordinal) { return (BRollupIntervalEnum)minute.getRange().get(ordinal, false); }

  public static BRollupIntervalEnum make(String tag) { return (BRollupIntervalEnum)minute.getRange().get(tag); }

  /** The length of the interval; a custom one has none of its own. */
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

  private BRollupIntervalEnum(int ordinal) { super(ordinal); }

  /**
   * Follows the declaration of hour, so hour is already set when read; BRollupInterval uses
   * DEFAULT as its desc default.
   */
  public static final BRollupIntervalEnum DEFAULT = hour;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRollupIntervalEnum.class);
}
