// Stand-in for the host query module's kinds of time range: named ranges relative to now, or a fixed one.
package com.tridium.bql.util;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDynamicTimeRangeType
  extends BFrozenEnum
{
  public static final BDynamicTimeRangeType today = new BDynamicTimeRangeType(0);
  public static final BDynamicTimeRangeType yesterday = new BDynamicTimeRangeType(1);
  public static final BDynamicTimeRangeType last24Hours = new BDynamicTimeRangeType(2);
  public static final BDynamicTimeRangeType weekToDate = new BDynamicTimeRangeType(3);
  public static final BDynamicTimeRangeType monthToDate = new BDynamicTimeRangeType(4);
  public static final BDynamicTimeRangeType timeRange = new BDynamicTimeRangeType(5);

  public static BDynamicTimeRangeType make(String tag) { return (BDynamicTimeRangeType)today.getRange().get(tag); }

  private BDynamicTimeRangeType(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicTimeRangeType.class);
}
