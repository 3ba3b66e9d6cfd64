package com.tridium.ndio.type;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAbstractRateType is the rate calculation of a counter input: it
 * decides when the rate is recalculated and turns the counter's total
 * into a rate, times its scale. It sits on the counter input of an
 * on-board (ndio) or remote (nrio) I/O point.
 */
@NiagaraType
public abstract class BAbstractRateType
  extends BComponent
{
  /**
   * The computed rate is multiplied by this; 1 leaves it as counted.
   */
  public static final Property scale = newProperty(0, 1f, null);
  public float getScale() { return getFloat(scale); }
  public void setScale(float v) { setFloat(scale, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractRateType.class);

  /**
   * initType runs only after the base start, and cleanupType runs before the base stop, so the
   * recalculation driver lives inside the component's running time.
   */
  public void started() throws Exception { super.started(); initType(); }
  public void stopped() throws Exception { cleanupType(); super.stopped(); }

  /** Start whatever drives the recalculation. */
  public void initType() {}

  /** Stop whatever drives the recalculation. */
  public void cleanupType() {}

  /** Forget the samples taken so far. */
  public synchronized void resetRate()
  {
    // -1 marks "no sample", so the next calculateRate returns null. A negative total is stored the
    // same way, so the call after it returns null too.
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
    // Needs an earlier sample and a later clock. Equal or earlier times give no rate, which also
    // keeps rate() from dividing by zero. For example, total 150 after 100, taken 30000 ms later,
    // gives rate(50, 30000) * scale.
    if (lastTotal >= 0 && now > lastMillis)
      rate = new BStatusNumeric(rate(total - lastTotal, now - lastMillis) * getScale());
    // The sample is taken even when no rate was made, so the next call measures from here.
    lastTotal = total;
    lastMillis = now;
    BComponent ext = getCounterInput();
    // Only set where the parent qualifies as a counter input.
    if (ext != null) ext.set("rateCalcTime", BAbsTime.make(now));
    return rate;
  }

  /** The rate of the counts taken over the milliseconds. */
  protected abstract double rate(long counts, long millis);

  /** The counter input the rate sits on: its parent with a recalculateRate action. */
  protected BComponent getCounterInput()
  {
    // Null unless the parent is a component with a recalculateRate action. Then there is no
    // schedule and no rateCalcTime.
    BComponent p = getParent() instanceof BComponent ? (BComponent)getParent() : null;
    return p != null && p.getAction("recalculateRate") != null ? p : null;
  }

  private long lastTotal = -1;
  private long lastMillis;
}
