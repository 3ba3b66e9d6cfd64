// Stand-in for the host framework's worker thread that runs the Runnables put on its queue.
package javax.baja.util;

public class Worker
  implements Runnable
{
  public Worker(Queue queue) { this((ITodo)queue); }

  public Worker(ITodo todo) { this.queue = todo; }

  public Queue getQueue() { return queue instanceof Queue ? (Queue)queue : null; }

  /** Where the worker takes its next Runnable from, waiting up to timeout millis (null when none came). */
  public interface ITodo { Object dequeue(int timeout) throws InterruptedException; }

  public synchronized void start(String name)
  {
    if (thread != null) return;
    alive = true;
    thread = new Thread(this, name);
    thread.setDaemon(true);
    thread.start();
  }

  public void start() { start("Worker"); }

  public synchronized void stop()
  {
    alive = false;
    if (thread != null) thread.interrupt();
    thread = null;
  }

  public boolean isAlive() { return alive; }

  public boolean isRunning() { return alive; }

  public void spy(javax.baja.spy.SpyWriter out) { out.prop("worker alive", alive); }

  public void run()
  {
    while (alive)
    {
      try
      {
        Object item = queue.dequeue(1000);
        if (item instanceof Runnable) process((Runnable)item);
      }
      catch (InterruptedException e)
      {
        return;
      }
      catch (RuntimeException e)
      {
        System.err.println("ERROR: worker: " + e);
      }
    }
  }

  protected void process(Runnable r) { r.run(); }

  private final ITodo queue;
  private volatile boolean alive;
  private Thread thread;
}
