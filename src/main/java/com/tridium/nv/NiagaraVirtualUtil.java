package com.tridium.nv;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.util.IFilter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;
import javax.baja.virtual.VirtualPath;

/**
 * NiagaraVirtualUtil holds the ord handling of the virtual components: a virtual ord ends in a
 * "virtual:" path whose names are the remote slot names.
 */
public final class NiagaraVirtualUtil
{
  private NiagaraVirtualUtil() {}

  /**
   * The child of the parent with the name, where it is of the type; else a new
   * instance of the type, not yet added (its name is null).
   */
  public static BComponent findInstance(BComponent parent, String name, Type type)
  {
    BValue v = parent.get(name);
    // A child of that name but of another type is not returned; a new, unparented instance is
    // given instead, and the caller must add it.
    return v != null && v.getType().is(type) ? (BComponent)v : (BComponent)type.getInstance();
  }

  /**
   * The first child of the parent of the type that the filter accepts; else a
   * new instance of the type, not yet added (its name is null).
   */
  public static BComponent findInstance(BComponent parent, IFilter filter, Type type)
  {
    // Children are tried in their own order, so the first match wins.
    for (BComponent c : parent.getChildComponents())
      if (c.getType().is(type) && filter.accept(c))
        return c;
    return (BComponent)type.getInstance();
  }

  /** The ord of a slot below the component of the given slot ord. */
  public static BOrd addSlotNameToOrd(BOrd slotOrd, String slotName)
  {
    String ord = slotOrd.toString();
    // Example: "slot:/a" and "b" give "slot:/a/b"; "slot:/a/" gives the same without a doubled
    // slash.
    return BOrd.make(ord.endsWith("/") ? ord + slotName : ord + "/" + slotName);
  }

  /** The last virtual path of the ord, or null where it has none. */
  public static VirtualPath toVirtualPath(BOrd vOrd)
  {
    OrdQuery[] queries = vOrd.parse();
    // Searching from the end means that, where an ord has several virtual queries, the last one is
    // used.
    for (int i = queries.length - 1; i >= 0; i--)
    {
      if (VirtualPath.SCHEME.equals(queries[i].getScheme()))
      {
        return new VirtualPath(queries[i].getBody());
      }
    }
    return null;
  }

  /** The last name of the virtual path (the virtual slot's encoded name), or "" for an empty path. */
  public static String getPathNameFromVirtualPath(VirtualPath vPath)
  {
    String[] names = vPath.getNames();
    // Example: names "a", "b~component" give "b~component", still in its encoded form.
    return names.length == 0 ? "" : names[names.length - 1];
  }
}
