// Stand-in for the host query module's order-by column: an expression the rows are sorted on, ascending unless made descending.
package com.tridium.query;

import javax.baja.query.BExpression;
import javax.baja.query.BQueryNode;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOrderByCol
  extends BQueryNode
{
  public BOrderByCol() {}
  public BOrderByCol(BExpression expr) { setPart("expression", expr); }

  public BExpression getExpression() { return (BExpression)part("expression"); }

  public BOrderByCol desc() { add("desc", BBoolean.TRUE); return this; }
  public boolean isDesc() { return get("desc") != null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrderByCol.class);
}
