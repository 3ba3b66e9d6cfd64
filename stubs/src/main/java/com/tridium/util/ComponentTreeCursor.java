// Stand-in for the host framework's cursor over the components below a root (not the root), depth first.
package com.tridium.util;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public class ComponentTreeCursor
{
  public ComponentTreeCursor(BComponent root, Context cx) { collect(root); }

  /** Over the components below the root (the type names what is wanted; next(Class) picks it). */
  public ComponentTreeCursor(BComponent root, javax.baja.sys.Type type, Context cx) { collect(root); }

  private void collect(BComponent c)
  {
    for (BComponent kid : c.getChildComponents()) { list.add(kid); collect(kid); }
  }

  public boolean next() { return ++pos < list.size(); }

  /** Moves to the next component of the class; false at the end. */
  public boolean next(Class<?> cls)
  {
    while (next()) if (cls.isInstance(list.get(pos))) return true;
    return false;
  }

  public BComponent get() { return list.get(pos); }

  private final List<BComponent> list = new ArrayList<>();
  private int pos = -1;
}
