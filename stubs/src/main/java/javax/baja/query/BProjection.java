// Stand-in for the host framework's projection: the columns a query yields.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProjection
  extends BQueryNode
{
  public BProjection add(BProjectionColumn column)
  {
    add(null, column);
    return this;
  }

  public BProjectionColumn[] getProjectionColumns() { return getChildren(BProjectionColumn.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProjection.class);
}
