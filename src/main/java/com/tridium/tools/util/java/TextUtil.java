package com.tridium.tools.util.java;

/**
 * Small text helpers for the build tools.
 */
public final class TextUtil
{
  /**
   * Static helpers only; no instances.
   */
  private TextUtil() {}

  /**
   * The text with its first character in upper case; null or empty text is returned as given.
   */
  public static String capitalize(String s)
  {
    if (s == null || s.isEmpty()) return s;
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  /**
   * Upper-case hex digits, two per byte, with the separator between bytes.
   */
  public static String bytesToHex(byte[] bytes, String separator)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++)
    {
      // A null separator puts nothing between bytes.
      if (i > 0 && separator != null) sb.append(separator);
      // The mask drops sign extension: byte 0xFF (-1) >> 4 is -1, and & 0xF gives 15, so the
      // output is "FF". Example: {0x0A, 0xFF} with ":" gives "0A:FF".
      sb.append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
    }
    return sb.toString();
  }

  private static final char[] HEX = "0123456789ABCDEF".toCharArray();
}
