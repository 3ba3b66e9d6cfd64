// Stand-in for the host framework's component space: the station's tree seen from its root.
package javax.baja.space;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BComponentSpace
  extends BSpace
{
  public BComponentSpace(BComponent root) { this.root = root; }

  /** A space of its own, named, whose root is set later. */
  public BComponentSpace(String name, javax.baja.util.LexiconText displayName, javax.baja.naming.BOrd ordInSession) { this.root = null; }

  public void setRootComponent(BComponent root) { this.root = root; }

  public BComponent getRootComponent() { return root; }

  /** Turn a mixin type on or off in the space: the host adds it to the components of the types it is an agent on; the launcher's agents are found by type anyway. */
  public void enableMixIn(Type type) {}
  public void disableMixIn(Type type) {}

  public javax.baja.naming.BOrd getAbsoluteOrd() { return javax.baja.naming.BOrd.make("station:"); }

  /** Whether the space may not be changed: a local space may. */
  public boolean isSpaceReadonly() { return false; }

  /** Brings a proxy space up to date with its host; the local space always is. */
  public void sync() {}

  /** Brings the component (and its tree to the depth) up to date with its host; the local space always is. */
  public void update(BComponent c, int depth) {}

  /** How many components the space holds, the root with them. */
  public int getComponentCount()
  {
    int n = 0;
    for (Iterator<BComponent> it = iterateAllComponents(); it.hasNext(); it.next()) n++;
    return n;
  }

  /** Every component of the space, the root first, depth first. */
  public Iterator<BComponent> iterateAllComponents()
  {
    Deque<BComponent> todo = new ArrayDeque<>();
    todo.push(root);
    return new Iterator<BComponent>()
    {
      public boolean hasNext() { return !todo.isEmpty(); }
      public BComponent next()
      {
        if (todo.isEmpty()) throw new NoSuchElementException();
        BComponent c = todo.pop();
        BComponent[] kids = c.getChildComponents();
        for (int i = kids.length - 1; i >= 0; i--) todo.push(kids[i]);
        return c;
      }
    };
  }

  public boolean equals(Object o) { return o instanceof BComponentSpace && ((BComponentSpace)o).root == root; }
  public int hashCode() { return System.identityHashCode(root); }

  private BComponent root;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);
}
