// Stand-in for the host framework's work queue that merges a new item into a pending one with the same key.
package javax.baja.util;

import java.util.ArrayDeque;

public class CoalesceQueue
  extends Queue
{
  public CoalesceQueue() { super(); }

  public CoalesceQueue(int max) { super(max); }

  public synchronized void enqueue(Object item)
  {
    if (item instanceof ICoalesceable)
    {
      ICoalesceable c = (ICoalesceable)item;
      ArrayDeque<Object> copy = new ArrayDeque<>();
      boolean merged = false;
      for (Object o : items)
      {
        if (!merged && o instanceof ICoalesceable && ((ICoalesceable)o).getCoalesceKey().equals(c.getCoalesceKey()))
        {
          copy.addLast(((ICoalesceable)o).coalesce(c));
          merged = true;
        }
        else copy.addLast(o);
      }
      if (merged)
      {
        items.clear();
        items.addAll(copy);
        notifyAll();
        return;
      }
    }
    super.enqueue(item);
  }
}
