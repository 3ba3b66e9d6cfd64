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
  public static final Property windowInterval = newProperty(0, BRelTime.makeMinutes(1), null);
  public BRelTime getWindowInterval() { return (BRelTime)get(windowInterval); }
  public void setWindowInterval(BRelTime v) { set(windowInterval, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFixedWindowRateType.class);

  public void initType()
  {
    cleanupType();
    if (getCounterInput() != null)
      ticket = Clock.schedulePeriodically(getCounterInput(), getWindowInterval(), getCounterInput().getAction("recalculateRate"), null);
  }

  public void cleanupType()
  {
    if (ticket != null) ticket.cancel();
    ticket = null;
  }

  /** Counts per window. */
  protected double rate(long counts, long millis)
  {
    return counts * (double)getWindowInterval().getMillis() / millis;
  }

  private Clock.Ticket ticket;
}
