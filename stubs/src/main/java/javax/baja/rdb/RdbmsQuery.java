// Stand-in for the host framework's query of a database ord scheme ("oracle:1521;ORCL").
package javax.baja.rdb;

import javax.baja.naming.OrdQuery;

public abstract class RdbmsQuery
  implements OrdQuery
{
  protected RdbmsQuery(String scheme) { this.scheme = scheme; }

  public String getScheme() { return scheme; }

  public abstract String getBody();

  public abstract RdbmsQuery duplicate();

  public String getNavName() { return toString(); }

  public String toString() { return scheme + ":" + getBody(); }

  private final String scheme;
}
