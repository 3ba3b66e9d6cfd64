// Stand-in for the host framework's query predicate: the expression rows must meet.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPredicate
  extends BQueryNode
{
  public BPredicate() {}
  public BPredicate(BExpression expr) { setPart("expression", expr); }

  public BExpression getPredicateExpr() { return (BExpression)part("expression"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPredicate.class);
}
