// Stand-in for the host framework's worker component that runs its queue on a pool of maxThreads threads.
package javax.baja.util;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BThreadPoolWorker
  extends BWorker
{
  public static final Property maxThreads = newProperty(0, 4, null);
  public int getMaxThreads() { return getInt(maxThreads); }
  public void setMaxThreads(int v) { setInt(maxThreads, v, null); }

  public BThreadPoolWorker() {}
  public BThreadPoolWorker(int maxThreads) { setMaxThreads(maxThreads); }

  public Worker getWorker()
  {
    if (worker == null) worker = new ThreadPoolWorker(new Queue());
    return worker;
  }

  public void startWorker()
  {
    Worker w = getWorker();
    if (w instanceof ThreadPoolWorker) ((ThreadPoolWorker)w).setMaxThreads(getMaxThreads());
    super.startWorker();
  }

  private ThreadPoolWorker worker;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BThreadPoolWorker.class);
}
