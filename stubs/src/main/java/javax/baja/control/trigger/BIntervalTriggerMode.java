// Stand-in for the host framework's trigger rule: every interval between a start and an end time, on some weekdays.
package javax.baja.control.trigger;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BDaysOfWeekBits;

public class BIntervalTriggerMode
  extends BTriggerMode
{
  public static final Property rangeEnabled = newProperty(0, true, null);
  public static final Property timeOfDay = newProperty(0, BTime.make(0, 0, 0, 0), null);
  public static final Property rangeEnd = newProperty(0, BTime.make(23, 59, 59, 0), null);
  public static final Property interval = newProperty(0, BRelTime.makeHours(1), null);
  public static final Property daysOfWeek = newProperty(0, BDaysOfWeekBits.DEFAULT, null);

  public static BIntervalTriggerMode make(boolean rangeEnabled, BTime start, BTime end, BRelTime interval, BDaysOfWeekBits days)
  {
    BIntervalTriggerMode m = new BIntervalTriggerMode();
    m.setBoolean(BIntervalTriggerMode.rangeEnabled, rangeEnabled);
    m.set(timeOfDay, start);
    m.set(rangeEnd, end);
    m.set(BIntervalTriggerMode.interval, interval);
    m.set(daysOfWeek, days);
    return m;
  }

  public static BIntervalTriggerMode make(BRelTime interval)
  {
    BIntervalTriggerMode m = new BIntervalTriggerMode();
    m.set(BIntervalTriggerMode.interval, interval);
    return m;
  }

  public BRelTime getInterval() { return (BRelTime)get(interval); }
  public boolean isRangeEnabled() { return getBoolean(rangeEnabled); }
  public BTime getStartTime() { return (BTime)get(timeOfDay); }
  public BTime getEndTime() { return (BTime)get(rangeEnd); }
  public BDaysOfWeekBits getDaysOfWeek() { return (BDaysOfWeekBits)get(daysOfWeek); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntervalTriggerMode.class);
}
