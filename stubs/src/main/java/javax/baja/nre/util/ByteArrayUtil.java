// Stand-in for the host framework's byte array helpers (hex text and dumps).
package javax.baja.nre.util;

public final class ByteArrayUtil
{
  public static String toHexString(byte[] b) { return b == null ? "null" : toHexString(b, 0, b.length); }

  public static String toHexString(byte[] b, int off, int len)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = off; i < off + len; i++)
    {
      if (i > off) sb.append(' ');
      sb.append(String.format("%02x", b[i] & 0xff));
    }
    return sb.toString();
  }

  /** Reads hex digits, ignoring spaces, colons and dashes between the bytes. */
  public static byte[] hexStringToBytes(String s)
  {
    String h = s.replaceAll("[\\s:\\-]", "");
    if (h.startsWith("0x") || h.startsWith("0X")) h = h.substring(2);
    byte[] b = new byte[h.length() / 2];
    for (int i = 0; i < b.length; i++) b[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
    return b;
  }

  public static String hexDump(byte[] b, int offset, int len)
  {
    byte[] part = new byte[len];
    System.arraycopy(b, offset, part, 0, len);
    return hexDump(part);
  }

  public static void hexDump(java.io.PrintWriter out, byte[] b, int offset, int len) { out.print(hexDump(b, offset, len)); }

  public static String hexDump(byte[] b)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < b.length; i += 16)
      sb.append(String.format("%04x: ", i)).append(toHexString(b, i, Math.min(16, b.length - i))).append('\n');
    return sb.toString();
  }

  public static boolean equals(byte[] a, byte[] b) { return java.util.Arrays.equals(a, b); }

  private ByteArrayUtil() {}
}
