package com.tridium.aaphp.util;

/**
 * Text helpers for the fixed-width fields of AaPhp ords and requests.
 */
public final class AaPhpTextUtil
{
  private AaPhpTextUtil() {}

  /** A byte (0..255) as two upper-case hex digits. */
  public static String byteToString(int b)
  {
    // Masking keeps only the low byte: 255 and -1 both give "FF", and 5 gives "05".
    String s = Integer.toHexString(b & 0xFF).toUpperCase();
    return s.length() < 2 ? "0" + s : s;
  }

  /** The first len characters of s (all of s when shorter). */
  public static String truncate(String s, int len)
  {
    return s.length() <= len ? s : s.substring(0, len);
  }

  /** s padded on the left with blanks to len characters. */
  public static String padLeft(String s, int len)
  {
    StringBuilder b = new StringBuilder();
    // A string already len or longer comes back unchanged; padLeft("7", 3) is "  7".
    for (int i = s.length(); i < len; i++) b.append(' ');
    return b.append(s).toString();
  }
}
