// Stand-in for the host framework's driver string helpers.
package com.tridium.driver.util;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil
{
  private StringUtil() {}

  /** The simples' text encodings, one a line. */
  public static String toString(javax.baja.sys.BSimple[] values)
  {
    StringBuilder sb = new StringBuilder();
    for (javax.baja.sys.BSimple v : values) sb.append(v.toString()).append('\n');
    return sb.toString();
  }

  /** The parts of the text between the separators, empty parts left out. */
  public static String[] getStringArray(String text, String separator)
  {
    List<String> parts = new ArrayList<>();
    if (text != null)
      for (String p : text.split(java.util.regex.Pattern.quote(separator)))
        if (!p.isEmpty()) parts.add(p);
    return parts.toArray(new String[0]);
  }
}
