package com.tridium.seriestransform.interval;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The interval a series is quantized to: auto, a named one, or a custom time.
 */
public class BSeriesInterval
  extends BComponent
{
  public static final Property desc = newProperty(0, BSeriesIntervalEnum.DEFAULT, null);
  public BSeriesIntervalEnum getDesc() { return (BSeriesIntervalEnum)get(desc); }
  public void setDesc(BSeriesIntervalEnum v) { set(desc, v, null); }

  public static final Property time = newProperty(0, BRelTime.makeMinutes(15), null);
  public BRelTime getTime() { return (BRelTime)get(time); }
  public void setTime(BRelTime v) { set(time, v, null); }

  /** The length the interval stands for, or null for auto (the source's own). */
  public BRelTime getInterval()
  {
    // Auto is checked first, so the time property is ignored for it.
    if (getDesc() == BSeriesIntervalEnum.auto) return null;
    BRelTime t = getDesc().getTime();
    // Only custom has no time of its own, so only custom uses the time property, 15 minutes by
    // default.
    return t == null ? getTime() : t;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSeriesInterval.class);
}
