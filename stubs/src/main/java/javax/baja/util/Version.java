// Stand-in for the host framework's dotted version number ("4.13.1").
package javax.baja.util;

public class Version
  implements Comparable<Object>
{
  public Version(String s)
  {
    String[] p = s.trim().split("\\.");
    parts = new int[p.length];
    for (int i = 0; i < p.length; i++) parts[i] = Integer.parseInt(p[i].replaceAll("[^0-9].*$", "").isEmpty() ? "0" : p[i].replaceAll("[^0-9].*$", ""));
  }

  public int size() { return parts.length; }
  /** Whether no version is known: all its parts are 0. */
  public boolean isNull() { for (int p : parts) if (p != 0) return false; return true; }
  public int get(int i) { return i < parts.length ? parts[i] : 0; }
  public int getMajor() { return get(0); }
  public int getMinor() { return get(1); }

  public int compareTo(Object o)
  {
    Version v = o instanceof Version ? (Version)o : new Version(String.valueOf(o));
    for (int i = 0; i < Math.max(parts.length, v.parts.length); i++)
    {
      int c = Integer.compare(get(i), v.get(i));
      if (c != 0) return c;
    }
    return 0;
  }

  public boolean equals(Object o) { return o instanceof Version && compareTo(o) == 0; }
  public int hashCode() { return java.util.Arrays.hashCode(parts); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < parts.length; i++) sb.append(i == 0 ? "" : ".").append(parts[i]);
    return sb.toString();
  }

  /** The first n parts, dotted (fewer where the version has fewer). */
  public String toString(int n)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < Math.min(n, parts.length); i++) sb.append(i == 0 ? "" : ".").append(parts[i]);
    return sb.toString();
  }

  private final int[] parts;
}
