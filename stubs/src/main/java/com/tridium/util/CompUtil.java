// Stand-in for the host framework's component helpers.
package com.tridium.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;

public final class CompUtil
{
  private CompUtil() {}

  /** The descendant components of the class below root (not root itself), depth first. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getDescendants(BComponent root, Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    collect(root, cls, list);
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  /** Sets the named property of the component, or adds it with the flags and facets when it is not there. */
  public static void setOrAdd(BComponent c, String name, javax.baja.sys.BValue value, int flags, javax.baja.sys.BFacets facets, javax.baja.sys.Context cx)
  {
    if (c.getProperty(name) != null) c.set(name, value, cx);
    else c.add(name, value, flags, facets, cx);
  }

  private static <T> void collect(BComponent c, Class<T> cls, List<T> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (cls.isInstance(kid)) list.add(cls.cast(kid));
      collect(kid, cls, list);
    }
  }
}
