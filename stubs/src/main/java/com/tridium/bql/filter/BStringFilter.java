// Stand-in for the host BQL module's text filter of a query column.
package com.tridium.bql.filter;

import javax.baja.query.BExpression;
import javax.baja.query.BIQueryFilter;
import javax.baja.query.util.Exprs;
import javax.baja.query.util.Predicates;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStringFilter
  extends BComponent
  implements BIQueryFilter
{
  /** The text a column's value must be. */
  public static final Property value = newProperty(0, "", null);

  public void init(BObject value) {}

  /** The predicate on the column: its value is the filter's text. */
  public BExpression getPredicate(BExpression column) { return Predicates.eq(column, Exprs.simple(BString.make(getString(value)))); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringFilter.class);
}
