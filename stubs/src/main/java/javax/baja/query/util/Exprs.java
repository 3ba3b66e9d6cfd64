// Stand-in for the host framework's makers of simple query expressions.
package javax.baja.query.util;

import javax.baja.query.BExpression;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class Exprs
{
  public static BExpression simple(BObject value) { return new BSimple((BValue)value); }

  /** A constant value. */
  public static final class BSimple
    extends BExpression
  {
    public BSimple() {}
    BSimple(BValue value) { add("value", value); }

    public String toString(Context cx) { return get("value").toString(cx); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSimple.class);
  }

  private Exprs() {}
}
