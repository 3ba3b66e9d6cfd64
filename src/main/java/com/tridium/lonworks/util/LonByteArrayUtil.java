package com.tridium.lonworks.util;

/**
 * LonByteArrayUtil writes LON byte fields as text.
 */
public final class LonByteArrayUtil
{
  private LonByteArrayUtil() {}

  /** len bytes of data from offset, each in the radix (hex ones two digits), joined by sep. */
  public static String toString(byte[] data, int radix, char sep, int len, int offset)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < len; i++)
    {
      if (i > 0) sb.append(sep);
      // The & 0xFF reads each byte as unsigned: byte -1 gives "ff" in radix 16 and "255" in radix
      // 10. offset + len must not exceed data.length.
      String s = Integer.toString(data[offset + i] & 0xFF, radix);
      // Only hex is padded to two digits, so 0x0A gives "0a".
      if (radix == 16 && s.length() < 2) sb.append('0');
      sb.append(s);
    }
    return sb.toString();
  }
}
