// Stand-in for the host's array utility.
package com.tridium.util;

import java.util.Arrays;

public final class ArrayUtil
{
  /** A copy of the array, of its own runtime type, with the item added at the end. */
  /** The items' texts joined by the separator. */
  public static String join(Object[] a, String sep)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : sep).append(a[i]);
    return sb.toString();
  }

  public static Object[] addOne(Object[] a, Object item)
  {
    Object[] r = Arrays.copyOf(a, a.length + 1);
    r[a.length] = item;
    return r;
  }
}
