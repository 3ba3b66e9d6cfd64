// Stand-in for the host framework's time trigger: a component that fires fireTrigger when its time comes.
package javax.baja.control.trigger;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BTimeTrigger
  extends BComponent
{
  public static final javax.baja.sys.Property triggerMode = newProperty(0, BIntervalTriggerMode.make(true, javax.baja.sys.BTime.make(0, 0, 0, 0), javax.baja.sys.BTime.make(23, 59, 59, 0), javax.baja.sys.BRelTime.makeHours(1), javax.baja.util.BDaysOfWeekBits.DEFAULT), null);

  public BTimeTrigger() {}

  public BTimeTrigger(BTriggerMode mode) { set(triggerMode, mode); }

  public BTriggerMode getTriggerMode() { return (BTriggerMode)get(triggerMode); }

  public static final Topic fireTrigger = newTopic(0, null);
  public void fireFireTrigger(javax.baja.sys.BValue event) { fire(fireTrigger, event, null); }

  // The timer: on start the next time the mode names is scheduled; when it comes, fireTrigger fires and the next is scheduled.
  public static final javax.baja.sys.Action timerExpired = newAction(javax.baja.sys.Flags.HIDDEN, null);

  public void doTimerExpired()
  {
    fireFireTrigger(javax.baja.sys.BAbsTime.now());
    scheduleNext();
  }

  public void started() { scheduleNext(); }

  /** The next time the mode fires, or null time if it never does by itself. */
  public javax.baja.sys.BAbsTime getNextTrigger()
  {
    java.time.LocalDateTime next = nextTime(getTriggerMode(), java.time.LocalDateTime.now());
    if (next == null) return javax.baja.sys.BAbsTime.NULL;
    return javax.baja.sys.BAbsTime.make(next.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  public void stopped() { ticket.cancel(); }

  public void changed(javax.baja.sys.Property p, javax.baja.sys.Context cx)
  {
    super.changed(p, cx);
    if (p == triggerMode && isRunning()) { ticket.cancel(); scheduleNext(); }
  }

  void scheduleNext()
  {
    java.time.LocalDateTime next = nextTime(getTriggerMode(), java.time.LocalDateTime.now());
    if (next == null) return;
    long ms = next.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    ticket = javax.baja.sys.Clock.schedule(this, javax.baja.sys.BAbsTime.make(ms), timerExpired, null);
  }

  /** The first time after now the mode fires, or null if it never does by itself. */
  static java.time.LocalDateTime nextTime(BTriggerMode mode, java.time.LocalDateTime now)
  {
    if (mode instanceof BIntervalTriggerMode)
    {
      BIntervalTriggerMode m = (BIntervalTriggerMode)mode;
      long step = m.getInterval().getMillis();
      if (step <= 0) return null;
      if (!m.isRangeEnabled()) return now.plusNanos(step * 1000000L);
      for (int d = 0; d < 8; d++)
      {
        java.time.LocalDateTime day = now.toLocalDate().plusDays(d).atStartOfDay();
        if (!onDay(m.getDaysOfWeek(), day)) continue;
        for (long t = m.getStartTime().getTimeOfDayMillis(); t <= m.getEndTime().getTimeOfDayMillis(); t += step)
        {
          java.time.LocalDateTime at = day.plusNanos(t * 1000000L);
          if (at.isAfter(now)) return at;
        }
      }
      return null;
    }
    if (mode instanceof BDailyTriggerMode)
    {
      BDailyTriggerMode m = (BDailyTriggerMode)mode;
      long random = (long)(Math.random() * m.getRandomizationInterval().getMillis());
      for (int d = 0; d < 8; d++)
      {
        java.time.LocalDateTime at = now.toLocalDate().plusDays(d).atStartOfDay()
          .plusNanos((m.getTimeOfDay().getTimeOfDayMillis() + random) * 1000000L);
        if (onDay(m.getDaysOfWeek(), at) && at.isAfter(now)) return at;
      }
    }
    return null;
  }

  private static boolean onDay(javax.baja.util.BDaysOfWeekBits days, java.time.LocalDateTime at)
  {
    return (days.getBits() & (1 << (at.getDayOfWeek().getValue() % 7))) != 0;
  }

  private javax.baja.sys.Clock.Ticket ticket = javax.baja.sys.Clock.expiredTicket();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeTrigger.class);
}
