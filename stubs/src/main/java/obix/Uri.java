// Stand-in for the oBIX toolkit's URI: an href as text, resolved against a base.
package obix;

public class Uri
{
  public Uri(String s) { this.s = s == null ? "" : s; }

  public String get() { return s; }

  public boolean isEmpty() { return s.isEmpty(); }

  /** The path (no scheme, authority, query or fragment). */
  public String getPath()
  {
    String p = java.net.URI.create(s).getRawPath();
    return p == null ? "" : p;
  }

  /** Resolves this href against the base (an absolute or root-relative href). */
  public void normalize(Uri base)
  {
    if (base == null || base.s.isEmpty()) return;
    s = java.net.URI.create(base.s).resolve(s).toString();
  }

  /** The href one path segment up, or null at the root. */
  public Uri parent()
  {
    String p = getPath();
    if (p.isEmpty() || p.equals("/")) return null;
    String t = p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    int slash = t.lastIndexOf('/');
    if (slash < 0) return null;
    return new Uri(java.net.URI.create(s).resolve(t.substring(0, slash + 1)).toString());
  }

  public boolean equals(Object o) { return o instanceof Uri && ((Uri)o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String toString() { return s; }

  private String s;
}
