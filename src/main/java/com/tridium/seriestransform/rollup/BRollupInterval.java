package com.tridium.seriestransform.rollup;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A rollup interval: one of the named ones, or a custom time.
 */
public class BRollupInterval
  extends BComponent
{
  public static final Property desc = newProperty(0, BRollupIntervalEnum.DEFAULT, null);
  public BRollupIntervalEnum getDesc() { return (BRollupIntervalEnum)get(desc); }
  public void setDesc(BRollupIntervalEnum v) { set(desc, v, null); }

  public static final Property time = newProperty(0, BRelTime.makeHours(1), null);
  public BRelTime getTime() { return (BRelTime)get(time); }
  public void setTime(BRelTime v) { set(time, v, null); }

  /** The length the interval stands for: the named one's, or the custom time. */
  public BRelTime getInterval()
  {
    // Only custom has no time of its own, so only custom uses the time property, one hour by
    // default.
    BRelTime t = getDesc().getTime();
    return t == null ? getTime() : t;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRollupInterval.class);
}
