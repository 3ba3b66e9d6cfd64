// Stand-in for the host's array utility.
package com.tridium.util;

import java.util.Arrays;

public final class ArrayUtil
{
  /** A copy of the array, of its own runtime type, with the item added at the end. */
  public static Object[] addOne(Object[] a, Object item)
  {
    Object[] r = Arrays.copyOf(a, a.length + 1);
    r[a.length] = item;
    return r;
  }
}
