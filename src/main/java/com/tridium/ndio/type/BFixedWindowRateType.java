/*
 * Rate type driven by the clock: initType schedules the counter input's recalculateRate action
 * once per interval, and cleanupType cancels that schedule. Meanwhile rate turns the counts seen
 * into counts per interval.
 */
package com.tridium.ndio.type;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFixedWindowRateType recalculates the rate at the end of each window:
 * the rate is the count of the last window.
 */
@NiagaraType
public class BFixedWindowRateType
  extends BAbstractRateType
{
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(1), null);
  public BRelTime getInterval() { return (BRelTime)get(interval); }
  public void setInterval(BRelTime v) { set(interval, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFixedWindowRateType.class);

  public void initType()
  {
    // Cancelling first keeps a restart from leaving two schedules running.
    cleanupType();
    if (getCounterInput() != null)
      ticket = Clock.schedulePeriodically(getCounterInput(), getInterval(), getCounterInput().getAction("recalculateRate"), null);
  }

  public void cleanupType()
  {
    if (ticket != null) ticket.cancel();
    ticket = null;
  }

  /** Counts per window. */
  protected double rate(long counts, long millis)
  {
    // calculateRate calls this only when millis is above zero. For example, 30 counts over 30000
    // ms with a one-minute interval gives 30 * 60000 / 30000 = 60.
    return counts * (double)getInterval().getMillis() / millis;
  }

  private Clock.Ticket ticket;
}
