// Stand-in for the host framework's plain ord query of a scheme and a body.
package javax.baja.naming;

public class BasicQuery
  implements OrdQuery
{
  public BasicQuery(String scheme, String body) { this.scheme = scheme; this.body = body; }

  public String getScheme() { return scheme; }
  public String getBody() { return body; }
  public String toString() { return scheme + ":" + body; }

  private final String scheme;
  private final String body;
}
