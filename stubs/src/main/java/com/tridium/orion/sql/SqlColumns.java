// Stand-in for the host ORM's maker of projection columns from SQL fields.
package com.tridium.orion.sql;

import javax.baja.query.BExpression;
import javax.baja.query.BProjectionColumn;

public final class SqlColumns
{
  public static BProjectionColumn make(BExpression field) { return new BProjectionColumn(field); }

  private SqlColumns() {}
}
