// Stand-in for the host framework's builder of query expressions joined by "and".
package javax.baja.query.util;

import javax.baja.query.BExpression;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class ExpressionBuilder
{
  public ExpressionBuilder(BExpression expr) { this.expr = expr; }

  public ExpressionBuilder and(BExpression other)
  {
    if (expr == null) return new ExpressionBuilder(other);
    if (other == null) return this;
    return new ExpressionBuilder(new BAnd(expr, other));
  }

  public BExpression getExpression() { return expr; }

  /** left and right */
  public static final class BAnd
    extends BExpression
  {
    public BAnd() {}
    BAnd(BExpression left, BExpression right) { setPart("left", (BExpression)left.newCopy(true)); setPart("right", (BExpression)right.newCopy(true)); }

    public String toString(Context cx) { return get("left").toString(cx) + " and " + get("right").toString(cx); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BAnd.class);
  }

  private final BExpression expr;
}
