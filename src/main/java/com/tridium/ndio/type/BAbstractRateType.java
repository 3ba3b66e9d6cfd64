package com.tridium.ndio.type;

import com.tridium.ndio.point.BNdioCounterInputProxyExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAbstractRateType is the rate calculation of a counter input: it
 * decides when the rate is recalculated and turns the counter's total
 * into a rate.
 */
@NiagaraType
public abstract class BAbstractRateType
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractRateType.class);

  public void started() throws Exception { super.started(); initType(); }
  public void stopped() throws Exception { cleanupType(); super.stopped(); }

  /** Start whatever drives the recalculation. */
  public void initType() {}

  /** Stop whatever drives the recalculation. */
  public void cleanupType() {}

  /** Forget the samples taken so far. */
  public synchronized void resetRate()
  {
    lastTotal = -1;
    lastMillis = 0;
  }

  /**
   * The rate of the total since the last calculation, or null when
   * there is no earlier sample yet.
   */
  public synchronized BStatusNumeric calculateRate(long total)
  {
    long now = System.currentTimeMillis();
    BStatusNumeric rate = null;
    if (lastTotal >= 0 && now > lastMillis)
      rate = new BStatusNumeric(rate(total - lastTotal, now - lastMillis));
    lastTotal = total;
    lastMillis = now;
    BNdioCounterInputProxyExt ext = getCounterInput();
    if (ext != null) ext.setRateCalcTime(BAbsTime.make(now));
    return rate;
  }

  /** The rate of the counts taken over the milliseconds. */
  protected abstract double rate(long counts, long millis);

  protected BNdioCounterInputProxyExt getCounterInput()
  {
    return getParent() instanceof BNdioCounterInputProxyExt ? (BNdioCounterInputProxyExt)getParent() : null;
  }

  private long lastTotal = -1;
  private long lastMillis;
}
