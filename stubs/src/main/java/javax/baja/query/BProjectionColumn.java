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
  public BExpression getColumnExpression() { return getExpression(); }

  /** The column's heading: its alias where one is set, else its slot name. */
  public String getAlias() { return get("alias") != null ? get("alias").toString() : getName(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProjectionColumn.class);
}
