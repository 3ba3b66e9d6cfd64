// Stand-in for the host query module's field expression: a slot path read from each row.
package com.tridium.query.expression;

import javax.baja.query.expression.BFieldExpression;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BField
  extends BFieldExpression
{
  public static final Property fieldPath = newProperty(0, "", null);

  public BField() {}
  public BField(String path) { setString(fieldPath, path, null); }

  public String getFieldPath() { return getString(fieldPath); }
  public String getField() { return getFieldPath(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BField.class);
}
