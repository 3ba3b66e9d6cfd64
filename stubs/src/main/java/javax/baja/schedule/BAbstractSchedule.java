// Stand-in for the host framework's schedule base component: a schedule is in effect at some times and knows when that may change.
package javax.baja.schedule;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractSchedule
  extends BComponent
{
  /** Whether the schedule is in effect at the time. */
  public abstract boolean isEffective(BAbsTime at);

  /** The first time after the given one at which the schedule may come into or go out of effect; null if never. */
  public abstract BAbsTime nextChange(BAbsTime after);

  /** The first time after start and before end at which the schedule is (for true) or is not (for false) in effect; null if none. */
  public BAbsTime next(boolean effective, BAbsTime start, BAbsTime end)
  {
    for (BAbsTime t = nextChange(start); t != null && t.isBefore(end); t = nextChange(t))
      if (isEffective(t) == effective) return t;
    return null;
  }

  /** The time of day on the given time's day, in that time's zone. */
  static BAbsTime at(BAbsTime day, javax.baja.sys.BTime time)
  {
    return BAbsTime.make(day.getYear(), day.getMonth(), day.getDay(), time.getHour(), time.getMinute(), time.getSecond(), time.getMillisecond(), day.getTimeZone());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractSchedule.class);
}
