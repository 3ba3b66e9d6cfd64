// Stand-in for the host framework's trigger scheduler: when a trigger mode next fires.
package javax.baja.control.trigger;

import javax.baja.sys.BAbsTime;

public class TriggerScheduler
{
  TriggerScheduler(BTriggerMode mode) { this.mode = mode; }

  /** The first time after now the mode fires; the end of time where it never fires by itself. */
  public BAbsTime getNextTriggerTime(BAbsTime last, BAbsTime now)
  {
    java.time.LocalDateTime next = BTimeTrigger.nextTime(mode, java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(now.getMillis()), java.time.ZoneId.systemDefault()));
    return next == null ? BAbsTime.END_OF_TIME : BAbsTime.make(next.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  private final BTriggerMode mode;
}
