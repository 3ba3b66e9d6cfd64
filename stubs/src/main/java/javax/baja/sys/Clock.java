// Stand-in for the host framework's clock: time readings and timers that invoke a component's action.
package javax.baja.sys;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Clock
{
  public static long ticks() { return System.nanoTime() / 1000000L; }
  public static long nanoTicks() { return System.nanoTime(); }
  public static long millis() { return System.currentTimeMillis(); }
  public static BAbsTime time() { return BAbsTime.now(); }

  public static Ticket schedule(BComponent c, BRelTime delay, Action action, BValue arg)
  {
    Ticket t = new Ticket();
    t.future = TIMERS.schedule(() -> run(t, c, action, arg, false), Math.max(0, delay.getMillis()), TimeUnit.MILLISECONDS);
    return t;
  }

  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action action, BValue arg)
  {
    long ms = Math.max(1, period.getMillis());
    Ticket t = new Ticket();
    t.future = TIMERS.scheduleAtFixedRate(() -> run(t, c, action, arg, true), ms, ms, TimeUnit.MILLISECONDS);
    return t;
  }

  public static Ticket schedule(BComponent c, BAbsTime time, Action action, BValue arg)
  {
    return schedule(c, BRelTime.make(Math.max(0, time.getMillis() - millis())), action, arg);
  }

  public static final Ticket expiredTicket = expiredTicket();

  public static Ticket expiredTicket() { Ticket t = new Ticket(); t.expired = true; return t; }

  private static void run(Ticket t, BComponent c, Action action, BValue arg, boolean periodic)
  {
    if (!periodic) t.expired = true;
    try { c.invoke(action, arg, null); }
    catch (RuntimeException e) { System.err.println("ERROR: timer " + action + " on " + c.getSlotPath() + ": " + e); }
  }

  public static class Ticket
  {
    public void cancel() { expired = true; if (future != null) future.cancel(false); }
    public boolean isExpired() { return expired; }
    volatile boolean expired;
    ScheduledFuture<?> future;
  }

  private Clock() {}

  private static final ScheduledExecutorService TIMERS;
  static
  {
    ScheduledThreadPoolExecutor ex = new ScheduledThreadPoolExecutor(2, r -> {
      Thread th = new Thread(r, "clock-timer");
      th.setDaemon(true);
      return th;
    });
    ex.setRemoveOnCancelPolicy(true);
    TIMERS = ex;
  }
}
