// Stand-in for the host BQL module's text filter of a query column.
package com.tridium.bql.filter;

import javax.baja.query.BIQueryFilter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStringFilter
  extends BComponent
  implements BIQueryFilter
{
  public void init(BObject value) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringFilter.class);
}
