// Stand-in for the host framework's bounded queue drained on its own thread, one item per cycle.
package com.tridium.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class EngineCycleQueue<T>
{
  public EngineCycleQueue(String name, Consumer<T> handler, int sleepMillis, int maxQueueSize)
  {
    this.maxQueueSize = maxQueueSize;
    thread = new Thread(() -> {
      try
      {
        while (!Thread.currentThread().isInterrupted())
        {
          T item = queue.take();
          try { handler.accept(item); }
          catch (RuntimeException e) { System.err.println("ERROR: " + name + ": " + e); }
          Thread.sleep(Math.max(0, sleepMillis));
        }
      }
      catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }, name);
    thread.setDaemon(true);
    thread.start();
  }

  public void setMaxQueueSize(int size) { maxQueueSize = size; }

  /** Queues the item; throws when the queue is full. */
  public void performEnqueue(T item)
  {
    if (queue.size() >= maxQueueSize) throw new IllegalStateException("Queue full (" + maxQueueSize + ")");
    queue.add(item);
  }

  public int size() { return queue.size(); }

  public void stop() { thread.interrupt(); queue.clear(); }

  private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
  private final Thread thread;
  private volatile int maxQueueSize;
}
