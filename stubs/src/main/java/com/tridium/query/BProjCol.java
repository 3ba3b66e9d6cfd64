// Stand-in for the host query module's projection column: an expression with an alias.
package com.tridium.query;

import javax.baja.query.BExpression;
import javax.baja.query.BProjectionColumn;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProjCol
  extends BProjectionColumn
{
  public BProjCol() {}
  public BProjCol(BExpression expr) { super(expr.getParent() == null ? expr : (BExpression)expr.newCopy(true)); }

  public void setAlias(String alias)
  {
    if (get("alias") == null) add("alias", BString.make(alias)); else set("alias", BString.make(alias));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProjCol.class);
}
