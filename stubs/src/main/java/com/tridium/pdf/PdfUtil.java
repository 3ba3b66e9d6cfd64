// Stand-in for the host framework's PDF helpers.
package com.tridium.pdf;

import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public final class PdfUtil
{
  /** Copy the values of the source's frozen properties that the target has too. */
  public static void copyFrozenProps(BComplex target, BComplex source)
  {
    for (Property p : source.getType().getProperties())
    {
      Property t = target.getProperty(p.getName());
      if (t == null || !t.isFrozen()) continue;
      BValue v = source.get(p);
      target.set(t, v == null ? null : v.newCopy());
    }
  }

  private PdfUtil() {}
}
