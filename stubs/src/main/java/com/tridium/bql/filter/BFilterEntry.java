// Stand-in for the host BQL module's filter entry: a column's filter, its expression and whether it is active.
package com.tridium.bql.filter;

import javax.baja.query.BExpression;
import javax.baja.query.BIQueryFilter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFilterEntry
  extends BComponent
{
  public static final Property active = newProperty(0, false, null);
  public static final Property alias = newProperty(0, "", null);

  public BFilterEntry() {}
  public BFilterEntry(boolean active, String alias, BIQueryFilter filter, BExpression expr)
  {
    setActive(active);
    setString(BFilterEntry.alias, alias, null);
    add("filter", (BValue)filter);
    add("expression", expr);
  }

  public boolean getActive() { return getBoolean(active); }
  public void setActive(boolean v) { setBoolean(active, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFilterEntry.class);
}
