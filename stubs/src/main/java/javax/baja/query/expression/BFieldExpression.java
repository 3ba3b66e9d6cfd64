// Stand-in for the host framework's expression naming one field of the extent.
package javax.baja.query.expression;

import javax.baja.query.BExpression;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFieldExpression
  extends BExpression
{
  public abstract String getField();

  public String toString(Context cx) { return getField(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFieldExpression.class);
}
