// Stand-in for the host framework's time format: the fields of the user's date/time pattern, in order.
package com.tridium.util;

import javax.baja.sys.BFacets;
import javax.baja.sys.Context;

public final class TimeFormat
{
  private TimeFormat() {}

  /** The pattern used where the context names none (facet "timeFormat"). */
  public static final String DEFAULT = "D-MMM-YY h:mm:ss aa z";

  /**
   * The pattern's fields as codes, other characters as themselves: YY 1, YYYY 2, M 3, MM 4,
   * MMM 5, D 6, DD 7, h 8, hh 9, H 10, HH 11, mm 12, aa 13, ss 14, z 15.
   */
  public static int[] pattern(Context cx)
  {
    Object f = cx == null || cx.getFacets() == null ? null : cx.getFacets().get("timeFormat");
    String p = f == null ? DEFAULT : f.toString();
    java.util.List<Integer> codes = new java.util.ArrayList<>();
    for (int i = 0; i < p.length(); )
    {
      char c = p.charAt(i);
      int n = 1;
      while (i + n < p.length() && p.charAt(i + n) == c) n++;
      int code = code(c, n);
      if (code == 0) for (int k = 0; k < n; k++) codes.add((int)c);
      else codes.add(code);
      i += n;
    }
    return codes.stream().mapToInt(Integer::intValue).toArray();
  }

  /** The time in a pattern of those fields (YYYYMMDDHHmmss ...), in the time's zone. */
  public static String format(javax.baja.sys.BAbsTime t, String pattern)
  {
    String p = pattern.replace('Y', 'y').replace('D', 'd').replace("aa", "a");
    return java.time.format.DateTimeFormatter.ofPattern(p, java.util.Locale.ENGLISH)
      .format(java.time.Instant.ofEpochMilli(t.getMillis()).atZone(java.time.ZoneId.systemDefault()));
  }

  /** The time in the facets' timeFormat pattern, else the default one. */
  public static String format(javax.baja.sys.BAbsTime t, javax.baja.sys.BFacets facets)
  {
    Object f = facets == null ? null : facets.get("timeFormat");
    return format(t, f == null ? DEFAULT : f.toString());
  }

  private static int code(char c, int n)
  {
    switch (c)
    {
      case 'Y': return n >= 4 ? 2 : 1;
      case 'M': return n >= 3 ? 5 : n == 2 ? 4 : 3;
      case 'D': return n >= 2 ? 7 : 6;
      case 'h': return n >= 2 ? 9 : 8;
      case 'H': return n >= 2 ? 11 : 10;
      case 'm': return 12;
      case 'a': return 13;
      case 's': return 14;
      case 'z': return 15;
      default: return 0;
    }
  }
}
