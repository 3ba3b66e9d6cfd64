// Stand-in for the host framework's blocking work queue.
package javax.baja.util;

import java.util.ArrayDeque;

public class Queue
  implements Worker.ITodo
{
  public Queue() { this(Integer.MAX_VALUE); }

  public Queue(int max) { this.max = max; }

  /** Add to the tail; throws QueueFullException when the queue holds its maximum. */
  public synchronized void enqueue(Object item)
  {
    if (items.size() >= max) throw new QueueFullException();
    items.addLast(item);
    notifyAll();
  }

  /** Take the head, or null. */
  public synchronized Object dequeue() { return items.pollFirst(); }

  /** Take the head, waiting up to timeout millis; null when none came. */
  public synchronized Object dequeue(int timeout) throws InterruptedException
  {
    if (timeout < 0) { while (items.isEmpty()) wait(); return items.pollFirst(); }
    long end = System.currentTimeMillis() + timeout;
    while (items.isEmpty())
    {
      long left = end - System.currentTimeMillis();
      if (left <= 0) return null;
      wait(left);
    }
    return items.pollFirst();
  }

  public synchronized Object peek() { return items.peekFirst(); }
  public synchronized int size() { return items.size(); }
  public synchronized boolean isEmpty() { return items.isEmpty(); }
  public synchronized void clear() { items.clear(); }
  public int getMaxSize() { return max; }
  public int maxSize() { return max; }

  protected final ArrayDeque<Object> items = new ArrayDeque<>();
  private final int max;
}
