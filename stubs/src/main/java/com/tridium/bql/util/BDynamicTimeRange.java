// Stand-in for the host query module's time range: a named range relative to now, or fixed start and end times.
package com.tridium.bql.util;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDynamicTimeRange
  extends BSimple
{
  public static BDynamicTimeRange make(BDynamicTimeRangeType type) { return new BDynamicTimeRange(type, BAbsTime.NULL, BAbsTime.NULL); }

  public static BDynamicTimeRange make(BAbsTime start, BAbsTime end) { return new BDynamicTimeRange(BDynamicTimeRangeType.timeRange, start, end); }

  private BDynamicTimeRange(BDynamicTimeRangeType type, BAbsTime start, BAbsTime end)
  {
    this.type = type;
    this.start = start;
    this.end = end;
  }

  public BDynamicTimeRangeType getRangeType() { return type; }
  public BAbsTime getFixedStartTime() { return start; }
  public BAbsTime getFixedEndTime() { return end; }

  public String encodeToString()
  {
    return type == BDynamicTimeRangeType.timeRange ? type.getTag() + ";" + start.encodeToString() + ";" + end.encodeToString() : type.getTag();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String[] p = s.split(";");
    BDynamicTimeRangeType t = BDynamicTimeRangeType.make(p[0]);
    if (t != BDynamicTimeRangeType.timeRange) return make(t);
    return make((BAbsTime)BAbsTime.NULL.decodeFromString(p[1]), (BAbsTime)BAbsTime.NULL.decodeFromString(p[2]));
  }

  private final BDynamicTimeRangeType type;
  private final BAbsTime start;
  private final BAbsTime end;

  public static final BDynamicTimeRange DEFAULT = make(BDynamicTimeRangeType.today);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicTimeRange.class);
}
