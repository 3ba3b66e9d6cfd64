// Stand-in for the host framework's ordering of a query's rows: its order-by columns, first first.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOrdering
  extends BQueryNode
{
  public static BOrdering make(BQueryNode... columns)
  {
    BOrdering o = new BOrdering();
    for (BQueryNode c : columns) o.add("col?", c);
    return o;
  }

  public BQueryNode[] getColumns() { return getChildren(BQueryNode.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdering.class);
}
