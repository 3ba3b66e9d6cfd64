// Stand-in for the host BQL module's set of column filter entries.
package com.tridium.bql.filter;

import javax.baja.query.BPredicate;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFilterSet
  extends BComponent
{
  public boolean anyActive()
  {
    for (BFilterEntry e : getChildren(BFilterEntry.class)) if (e.getActive()) return true;
    return false;
  }

  /** The predicate of the active entries, each its filter on its column, joined by "and"; none where no entry is active. */
  public BPredicate getQueryPredicate()
  {
    if (!anyActive()) return null;
    javax.baja.query.util.ExpressionBuilder b = new javax.baja.query.util.ExpressionBuilder(null);
    for (BFilterEntry e : getChildren(BFilterEntry.class))
      if (e.getActive()) b = b.and(((BStringFilter)e.get("filter")).getPredicate((javax.baja.query.BExpression)e.get("expression").newCopy(true)));
    return new BPredicate(b.getExpression());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFilterSet.class);
}
