// Stand-in for the host framework's time-of-day schedule: in effect each day from start until finish (a finish of 00:00 runs to midnight), with the value it then outputs.
package javax.baja.schedule;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTimeSchedule
  extends BAbstractSchedule
{
  public static final Property start = newProperty(0, BTime.DEFAULT, null);
  public BTime getStart() { return (BTime)get(start); }
  public void setStart(BTime v) { set(start, v, null); }

  public static final Property finish = newProperty(0, BTime.DEFAULT, null);
  public BTime getFinish() { return (BTime)get(finish); }
  public void setFinish(BTime v) { set(finish, v, null); }

  public static final Property effectiveValue = newProperty(0, new BStatusBoolean(true), null);
  public BStatusValue getEffectiveValue() { return (BStatusValue)get(effectiveValue); }
  public void setEffectiveValue(BStatusValue v) { set(effectiveValue, v, null); }

  public BTimeSchedule() {}
  public BTimeSchedule(BTime start, BTime finish, BStatusValue value) { setStart(start); setFinish(finish); setEffectiveValue(value); }

  public boolean isEffective(BAbsTime at)
  {
    BTime t = at.getTime();
    return !t.isBefore(getStart()) && (getFinish().getTimeOfDayMillis() == 0 || t.isBefore(getFinish()));
  }

  public BAbsTime nextChange(BAbsTime after)
  {
    BAbsTime day = at(after, BTime.DEFAULT), next = day.nextDay();
    BAbsTime[] times = { at(day, getStart()), getFinish().getTimeOfDayMillis() == 0 ? next : at(day, getFinish()), at(next, getStart()) };
    BAbsTime first = null;
    for (BAbsTime t : times) if (t.isAfter(after) && (first == null || t.isBefore(first))) first = t;
    return first;
  }

  public String toString(Context cx) { return getStart() + "-" + getFinish() + " " + getEffectiveValue().toString(cx); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeSchedule.class);
}
