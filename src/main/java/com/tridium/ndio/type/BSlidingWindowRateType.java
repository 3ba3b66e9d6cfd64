package com.tridium.ndio.type;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSlidingWindowRateType recalculates the rate at the end of each
 * interval over the last windows intervals: the rate is the mean
 * count of an interval within the window.
 */
@NiagaraType
public class BSlidingWindowRateType
  extends BFixedWindowRateType
{
  /**
   * Number of intervals kept; values below 1 act as 1.
   */
  public static final Property windows = newProperty(0, 5, null);
  public int getWindows() { return getInt(windows); }
  public void setWindows(int v) { setInt(windows, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSlidingWindowRateType.class);

  public synchronized void resetRate()
  {
    // Drops the kept intervals too, so after a reset the window fills again from nothing.
    super.resetRate();
    counts.clear();
    spans.clear();
  }

  protected synchronized double rate(long c, long millis)
  {
    // Keeps only the last max(1, windows) count/span pairs; both deques always hold the same
    // number.
    counts.addLast(c);
    spans.addLast(millis);
    while (counts.size() > Math.max(1, getWindows())) { counts.removeFirst(); spans.removeFirst(); }
    long sumC = 0, sumM = 0;
    for (long x : counts) sumC += x;
    for (long x : spans) sumM += x;
    // The spans are summed, not assumed equal. For example, windows 3 with counts 10, 20, 30 each
    // over 60000 ms and a 60000 ms interval gives 60 * 60000 / 180000 = 20, the mean per interval.
    return super.rate(sumC, sumM);
  }

  private final java.util.ArrayDeque<Long> counts = new java.util.ArrayDeque<>();
  private final java.util.ArrayDeque<Long> spans = new java.util.ArrayDeque<>();
}
