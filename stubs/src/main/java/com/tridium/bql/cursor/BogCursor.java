// Stand-in for the host framework's cursor over the components below a root, depth first, of some types.
package com.tridium.bql.cursor;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class BogCursor
{
  /**
   * The components at most depth levels below the root (the root itself at level 0) that are
   * of one of the types; with includeRoot false the root is left out.
   */
  public BogCursor(BComponent root, int depth, Type[] types, boolean includeRoot, Context cx)
  {
    if (root != null) collect(root, 0, depth, types, includeRoot);
  }

  private void collect(BComponent c, int level, int depth, Type[] types, boolean includeRoot)
  {
    if (level > 0 || includeRoot)
      for (Type t : types) if (c.getType().is(t)) { found.add(c); break; }
    if (level < depth) for (BComponent kid : c.getChildComponents()) collect(kid, level + 1, depth, types, includeRoot);
  }

  public boolean next() { return ++index < found.size(); }

  public BComponent get() { return found.get(index); }

  private final List<BComponent> found = new ArrayList<>();
  private int index = -1;
}
