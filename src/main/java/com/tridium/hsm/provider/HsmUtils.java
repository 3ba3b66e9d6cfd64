package com.tridium.hsm.provider;

/**
 * Helpers for the text form of the requests and replies exchanged with an HSM.
 */
public final class HsmUtils
{
  private HsmUtils() {}

  /**
   * Encode bytes as lower case hex, two digits a byte.
   */
  public static String bytesToHex(byte[] bytes)
  {
    // Exactly two characters a byte, so the builder never grows.
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
      sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
    return sb.toString();
  }

  /**
   * Decode hex (either case, two digits a byte) to bytes.
   */
  public static byte[] hexToBytes(String hex)
  {
    // An odd length is refused before decoding; an empty string gives an empty array.
    if ((hex.length() & 1) != 0)
      throw new IllegalArgumentException("odd number of hex digits");
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
    {
      // Character.digit gives -1 for a character that is not a digit in base 16, in either case.
      int hi = Character.digit(hex.charAt(2 * i), 16);
      int lo = Character.digit(hex.charAt(2 * i + 1), 16);
      if (hi < 0 || lo < 0)
        throw new IllegalArgumentException("invalid hex digit in: " + hex);
      // For example, "a5" gives hi 10 and lo 5, so 0xa5, which is -91 as a byte.
      bytes[i] = (byte)((hi << 4) | lo);
    }
    return bytes;
  }

  private static final char[] HEX = "0123456789abcdef".toCharArray();
}
