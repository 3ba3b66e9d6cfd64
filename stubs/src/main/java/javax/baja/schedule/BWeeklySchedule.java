// Stand-in for the host framework's weekly schedule: a child schedule per weekday, named by the day's tag (sunday ... saturday); the output is the effective value of the day's time schedule in effect, else the default output.
package javax.baja.schedule;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWeeklySchedule
  extends BControlSchedule
{
  /** The day's schedule of the time's weekday, or null. */
  BAbstractSchedule day(BAbsTime at)
  {
    BValue v = get(at.getWeekday().getTag());
    return v instanceof BAbstractSchedule ? (BAbstractSchedule)v : null;
  }

  public boolean isEffective(BAbsTime at) { BAbstractSchedule d = day(at); return d != null && d.isEffective(at); }

  public BAbsTime nextChange(BAbsTime after)
  {
    BAbsTime midnight = at(after, BTime.DEFAULT);
    for (int i = 0; i < 8; i++, midnight = midnight.nextDay())
    {
      BAbstractSchedule d = day(midnight);
      BAbsTime t = d == null ? null : d.nextChange(after.isBefore(midnight) ? BAbsTime.make(midnight.getMillis() - 1, midnight.getTimeZone()) : after);
      if (t != null && !t.isAfter(midnight.nextDay())) return t;
    }
    return null;
  }

  /** The first time after the given one at which the output may change; null if never. */
  public BAbsTime nextEvent(BAbsTime after) { return nextChange(after); }

  /** The time schedule that gives the output at the time, or null where the default output applies. */
  public BAbstractSchedule getOutputSource(BAbsTime at) { return source(day(at), at); }

  private static BAbstractSchedule source(BAbstractSchedule s, BAbsTime at)
  {
    if (s instanceof BTimeSchedule) return s.isEffective(at) ? s : null;
    if (s instanceof BCompositeSchedule)
      for (BAbstractSchedule k : ((BCompositeSchedule)s).getSchedules())
        if (source(k, at) != null) return source(k, at);
    return null;
  }

  public BStatusValue getOutput(BAbsTime at)
  {
    BAbstractSchedule s = getOutputSource(at);
    return s == null ? getDefaultOutput() : ((BTimeSchedule)s).getEffectiveValue();
  }

  /** Where an output comes from: the day and times of the source, or the default output's name where there is none. */
  public String getSummary(BAbstractSchedule source, Context cx)
  {
    if (source == null) return defaultOutput.getName();
    BAbstractSchedule day = source;
    while (day.getParent() != this && day.getParent() instanceof BAbstractSchedule) day = (BAbstractSchedule)day.getParent();
    return day.getName() + " " + source.toString(cx);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWeeklySchedule.class);
}
