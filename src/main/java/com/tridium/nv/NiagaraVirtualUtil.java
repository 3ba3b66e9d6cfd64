package com.tridium.nv;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.virtual.VirtualPath;

/**
 * NiagaraVirtualUtil holds the ord handling of the virtual components: a virtual ord ends in a
 * "virtual:" path whose names are the remote slot names.
 */
public final class NiagaraVirtualUtil
{
  private NiagaraVirtualUtil() {}

  /** The ord of a slot below the component of the given slot ord. */
  public static BOrd addSlotNameToOrd(BOrd slotOrd, String slotName)
  {
    String ord = slotOrd.toString();
    return BOrd.make(ord.endsWith("/") ? ord + slotName : ord + "/" + slotName);
  }

  /** The last virtual path of the ord, or null where it has none. */
  public static VirtualPath toVirtualPath(BOrd vOrd)
  {
    OrdQuery[] queries = vOrd.parse();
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
    return names.length == 0 ? "" : names[names.length - 1];
  }
}
