// Stand-in for the host framework's XML namespace (prefix and URI).
package javax.baja.xml;

public class XNs
{
  public XNs(String prefix, String uri) { this.prefix = prefix; this.uri = uri; }

  public String prefix() { return prefix; }
  public String uri() { return uri; }

  public boolean equals(Object o) { return o instanceof XNs && ((XNs)o).uri.equals(uri); }
  public int hashCode() { return uri.hashCode(); }

  private final String prefix;
  private final String uri;
}
