// Stand-in for the host framework's column of a query's projection: one expression.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProjectionColumn
  extends BQueryNode
{
  public BProjectionColumn() {}
  public BProjectionColumn(BExpression expr) { setPart("expression", expr); }

  public BExpression getExpression() { return (BExpression)part("expression"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProjectionColumn.class);
}
