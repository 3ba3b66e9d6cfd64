// Stand-in for the host framework's makers of query predicates.
package javax.baja.query.util;

import javax.baja.query.BExpression;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class Predicates
{
  public static BExpression eq(BExpression left, BExpression right) { return new BEq(left, right); }

  /** left = right */
  public static final class BEq
    extends BExpression
  {
    public BEq() {}
    BEq(BExpression left, BExpression right) { setPart("left", left); setPart("right", right); }

    public String toString(Context cx) { return get("left").toString(cx) + " = " + get("right").toString(cx); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEq.class);
  }

  private Predicates() {}
}
