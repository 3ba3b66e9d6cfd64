// Stand-in for the host framework's poll scheduler: polls its subscribed pollables at their rate on its own thread.
package javax.baja.driver.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPollScheduler
  extends BComponent
{
  public static final Property pollEnabled = newProperty(0, true, null);
  public boolean getPollEnabled() { return getBoolean(pollEnabled); }
  public void setPollEnabled(boolean v) { setBoolean(pollEnabled, v, null); }

  public static final Property fastRate = newProperty(0, BRelTime.makeSeconds(1), null);
  public BRelTime getFastRate() { return (BRelTime)get(fastRate); }
  public void setFastRate(BRelTime v) { set(fastRate, v, null); }

  public static final Property normalRate = newProperty(0, BRelTime.makeSeconds(5), null);
  public BRelTime getNormalRate() { return (BRelTime)get(normalRate); }
  public void setNormalRate(BRelTime v) { set(normalRate, v, null); }

  public static final Property slowRate = newProperty(0, BRelTime.makeSeconds(30), null);
  public BRelTime getSlowRate() { return (BRelTime)get(slowRate); }
  public void setSlowRate(BRelTime v) { set(slowRate, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPollScheduler.class);

  /** Poll one pollable: the driver talks to its device here. */
  public abstract void doPoll(BIPollable pollable) throws Exception;

  public void subscribe(BIPollable p) { synchronized (due) { due.putIfAbsent(p, 0L); due.notifyAll(); } }

  public void unsubscribe(BIPollable p) { synchronized (due) { due.remove(p); } }

  public boolean isSubscribed(BIPollable p) { synchronized (due) { return due.containsKey(p); } }

  public void started() throws Exception
  {
    super.started();
    thread = new Thread(this::loop, "Poll:" + (getParent() == null ? getName() : getParent().getName()));
    thread.setDaemon(true);
    thread.start();
  }

  public void stopped() throws Exception
  {
    super.stopped();
    Thread t = thread;
    thread = null;
    if (t != null) t.interrupt();
  }

  long rateOf(BIPollable p)
  {
    BPollFrequency f = p.getPollFrequency();
    BRelTime r = f == null || f.getOrdinal() == BPollFrequency.NORMAL ? getNormalRate()
      : f.getOrdinal() == BPollFrequency.FAST ? getFastRate() : getSlowRate();
    return Math.max(10, r.getMillis());
  }

  private void loop()
  {
    while (thread == Thread.currentThread())
    {
      BIPollable next = null;
      long wait = 1000;
      synchronized (due)
      {
        long now = System.currentTimeMillis();
        for (Map.Entry<BIPollable, Long> e : due.entrySet())
        {
          long d = e.getValue() - now;
          if (d <= 0) { next = e.getKey(); break; }
          wait = Math.min(wait, d);
        }
        if (next != null) due.put(next, now + rateOf(next));
        else try { due.wait(wait); } catch (InterruptedException ie) { return; }
      }
      if (next == null || !getPollEnabled()) continue;
      try { doPoll(next); }
      catch (Exception e) { System.err.println("ERROR: poll " + next + ": " + e); }
    }
  }

  private final Map<BIPollable, Long> due = new LinkedHashMap<>();
  private volatile Thread thread;
}
