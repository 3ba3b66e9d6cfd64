// Stand-in for the host framework's text helpers.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

public final class TextUtil
{
  public static String capitalize(String s) { return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

  public static String decapitalize(String s) { return s == null || s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }

  /** "fooBarBaz" to "Foo Bar Baz". */
  public static String toFriendly(String s)
  {
    if (s == null || s.isEmpty()) return s;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (i == 0) sb.append(Character.toUpperCase(c));
      else if (Character.isUpperCase(c) && !Character.isUpperCase(s.charAt(i - 1))) sb.append(' ').append(c);
      else sb.append(c);
    }
    return sb.toString();
  }

  /** "Foo Bar Baz" to "fooBarBaz". */
  public static String fromFriendly(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (String w : s.trim().split("\\s+")) sb.append(sb.length() == 0 ? decapitalize(w) : capitalize(w));
    return sb.toString();
  }

  public static String[] split(String s, char sep)
  {
    List<String> list = new ArrayList<>();
    int start = 0;
    for (int i = 0; i <= s.length(); i++)
    {
      if (i == s.length() || s.charAt(i) == sep)
      {
        list.add(s.substring(start, i));
        start = i + 1;
      }
    }
    return list.toArray(new String[0]);
  }

  public static String[] splitAndTrim(String s, char sep)
  {
    String[] a = split(s, sep);
    for (int i = 0; i < a.length; i++) a[i] = a[i].trim();
    return a;
  }

  public static String replace(String s, String from, String to) { return s.replace(from, to); }

  public static String padLeft(String s, int width) { return padLeft(s, width, ' '); }

  public static String padLeft(String s, int width, char c)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = s.length(); i < width; i++) sb.append(c);
    return sb.append(s).toString();
  }

  public static String truncate(String s, int max) { return s == null || s.length() <= max ? s : s.substring(0, max); }

  public static String toLowerCase(String s) { return s.toLowerCase(java.util.Locale.ROOT); }

  public static String join(String[] parts, char sep) { return String.join(String.valueOf(sep), parts); }

  public static String byteToHexString(int b) { return String.format("%02x", b & 0xff); }

  public static String bytesToHex(byte[] b)
  {
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(byteToHexString(x));
    return sb.toString();
  }

  private TextUtil() {}
}
