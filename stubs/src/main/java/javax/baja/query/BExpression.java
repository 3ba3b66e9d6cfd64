// Stand-in for the host framework's query expression (the bare one is the empty expression).
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BExpression
  extends BQueryNode
{
  public BExpression newExprCopy() { return (BExpression)newCopy(true); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExpression.class);
}
