// Stand-in for the host framework's search parameters: a query ord and the scope it runs in.
package javax.baja.search;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSearchParams
  extends BObject
{
  public BSearchParams(BOrd query, BOrd scope) { this.query = query; this.scope = scope; }

  public BOrd getQuery() { return query; }
  public BOrd getScope() { return scope; }

  private final BOrd query;
  private final BOrd scope;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSearchParams.class);
}
