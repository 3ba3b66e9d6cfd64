// Stand-in for the host framework's worker that runs its queue's Runnables on a pool of threads.
package javax.baja.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolWorker
  extends Worker
{
  public ThreadPoolWorker(Queue queue) { super(queue); }
  public ThreadPoolWorker(Worker.ITodo todo) { super(todo); }

  public void setMaxThreads(int n) { maxThreads = Math.max(1, n); }
  public int getMaxThreads() { return maxThreads; }

  public synchronized void start(String name)
  {
    if (pool == null) pool = Executors.newFixedThreadPool(maxThreads, r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; });
    super.start(name);
  }

  public synchronized void stop()
  {
    super.stop();
    if (pool != null) pool.shutdown();
    pool = null;
  }

  protected void process(Runnable r)
  {
    ExecutorService p = pool;
    if (p != null) p.execute(r); else r.run();
  }

  private int maxThreads = 4;
  private ExecutorService pool;
}
