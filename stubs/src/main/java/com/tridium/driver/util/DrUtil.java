// Stand-in for the host framework's driver helper functions.
package com.tridium.driver.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.Type;

public final class DrUtil
{
  private DrUtil() {}

  /** The descendants of the given class, in an array of that class. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getDecendantsByClass(javax.baja.sys.BComponent root, Class<T> cls)
  {
    return com.tridium.util.CompUtil.getDescendants(root, cls);
  }

  /** Sleep the calling thread. */
  public static void wait(int ms)
  {
    try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
  }

  /** The nearest ancestor of the given type, or null. */
  public static BComplex getParent(BComplex c, Type type)
  {
    for (BComplex p = c.getParent(); p != null; p = p.getParent())
      if (p.getType().is(type)) return p;
    return null;
  }
}
