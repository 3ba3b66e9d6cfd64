// Stand-in for the host framework's sort helpers.
package javax.baja.nre.util;

import java.util.Arrays;
import java.util.Comparator;

public final class SortUtil
{
  /** Sort keys with the comparator and move values along with their keys. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void sort(Object[] keys, Object[] values, Comparator cmp)
  {
    Integer[] idx = new Integer[keys.length];
    for (int i = 0; i < idx.length; i++) idx[i] = i;
    Object[] k = keys.clone(), v = values.clone();
    Arrays.sort(idx, (a, b) -> cmp.compare(k[a], k[b]));
    for (int i = 0; i < idx.length; i++) { keys[i] = k[idx[i]]; values[i] = v[idx[i]]; }
  }

  /** Sort keys in their natural order, ascending or not, moving values along. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void sort(Object[] keys, Object[] values) { sort(keys, values, true); }

  public static void sort(Object[] keys, Object[] values, boolean ascending)
  {
    Comparator c = Comparator.naturalOrder();
    sort(keys, values, ascending ? c : c.reversed());
  }

  private SortUtil() {}
}
