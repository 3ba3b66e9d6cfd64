// Stand-in for the host framework's expression of one operator on one operand (prefix or postfix).
package javax.baja.query.expression;

import javax.baja.query.BExpression;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BUnaryExpression
  extends BExpression
{
  public abstract String op();
  public abstract BExpression operand();
  public boolean isPostfix() { return false; }

  public String toString(Context cx)
  {
    String o = operand().toString(cx);
    return isPostfix() ? o + op() : op() + o;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnaryExpression.class);
}
