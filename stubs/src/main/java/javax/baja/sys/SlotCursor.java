// Stand-in for the host framework's cursor over a complex's slots.
package javax.baja.sys;

import java.util.Iterator;
import java.util.List;

public class SlotCursor<T extends Slot>
  implements Cursor<BValue>, Iterable<T>
{
  SlotCursor(BComplex owner, List<T> slots) { this.owner = owner; this.slots = slots; }

  public boolean next() { return ++pos < slots.size(); }

  /** The next slot whose value is an object (every property's is). */
  public boolean nextObject() { while (next()) if (get() != null) return true; return false; }

  public boolean next(Class<?> cls)
  {
    while (next()) if (cls.isInstance(get())) return true;
    return false;
  }

  public boolean nextComponent()
  {
    while (next()) if (slot().isProperty() && get() instanceof BComponent) return true;
    return false;
  }

  public T slot() { return slots.get(pos); }

  public T property() { return slot(); }

  public BValue get() { Slot s = slot(); return s.isProperty() ? owner.get((Property)s) : null; }

  public int getInt() { return ((BNumber)get()).getInt(); }

  public Iterator<T> iterator() { return slots.iterator(); }

  public <V> V[] trim() { throw new UnsupportedOperationException(); }

  private final BComplex owner;
  private final List<T> slots;
  private int pos = -1;
}
