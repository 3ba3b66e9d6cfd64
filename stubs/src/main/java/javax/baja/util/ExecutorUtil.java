// Stand-in for the host framework's executor helpers.
package javax.baja.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtil
{
  /** One daemon thread; idle longer than keepAlive, it ends (and starts again on the next task). */
  public static ScheduledExecutorService newSingleThreadBackgroundScheduledExecutor(String name, long keepAlive, TimeUnit unit)
  {
    ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, r -> {
      Thread t = new Thread(r, name);
      t.setDaemon(true);
      return t;
    });
    e.setKeepAliveTime(keepAlive, unit);
    e.allowCoreThreadTimeOut(true);
    return e;
  }

  public static void shutdown(ExecutorService e)
  {
    e.shutdown();
    try
    {
      if (!e.awaitTermination(5, TimeUnit.SECONDS)) e.shutdownNow();
    }
    catch (InterruptedException ie)
    {
      e.shutdownNow();
      Thread.currentThread().interrupt();
    }
  }

  private ExecutorUtil() {}
}
