// Stand-in for the host framework's slot path ("slot:/a/b") and the escaping of slot names.
package javax.baja.naming;

import java.nio.charset.StandardCharsets;

public class SlotPath
  extends BOrd
  implements OrdQuery
{
  public SlotPath(String s) { super(s.startsWith("slot:") ? s : "slot:" + s); }

  public SlotPath(String scheme, String body) { this(body); }

  /** A path of the same kind with the body. */
  public SlotPath makePath(String body) { return new SlotPath(body); }

  public String getScheme() { return "slot"; }

  public String getBody() { return toString().substring(5); }

  public String[] getNames()
  {
    String b = getBody();
    if (b.startsWith("/")) b = b.substring(1);
    return b.isEmpty() ? new String[0] : b.split("/");
  }

  public int depth() { return getNames().length; }
  public String nameAt(int i) { return getNames()[i]; }

  public String getName() { String[] n = getNames(); return n.length == 0 ? "" : n[n.length - 1]; }

  public boolean isAbsolute() { return getBody().startsWith("/"); }

  /** The path of the parent slot, or null at the root. */
  public SlotPath getParent()
  {
    String b = getBody();
    int i = b.lastIndexOf('/');
    if (b.isEmpty() || b.equals("/")) return null;
    return new SlotPath(i <= 0 ? (b.startsWith("/") ? "/" : "") : b.substring(0, i));
  }

  /** The path with its names unescaped, as shown to a user. */
  public String toDisplayString() { return unescape(getBody()); }

  /** Escape a text into a legal slot name: letters, digits and '_' stay, the rest become $xx. */
  public static String escape(String s)
  {
    if (s == null) return null;
    StringBuilder sb = new StringBuilder();
    // Each UTF-8 byte of a non-ASCII character becomes its own $xx here, where the host framework
    // writes the character as $uxxxx.
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < bytes.length; i++)
    {
      int b = bytes[i] & 0xff;
      boolean ok = (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || b == '_' || (i > 0 && b >= '0' && b <= '9');
      if (ok) sb.append((char)b);
      else sb.append('$').append(String.format("%02x", b));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && i + 2 < s.length())
      {
        out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else out.write(c);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  public static boolean isValidName(String s) { return s != null && !s.isEmpty() && s.equals(escape(s)); }

  public static void verifyValidName(String s)
  {
    if (!isValidName(s)) throw new javax.baja.sys.BajaRuntimeException("Invalid slot name: " + s);
  }
}
