// Stand-in for the host query module's function expression: a named function over argument expressions.
package com.tridium.query.expression;

import javax.baja.query.BExpression;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public class BFunction
  extends BExpression
{
  public static final Property functionName = newProperty(0, "", null);
  public static final Property returnType = newProperty(0, BTypeSpec.DEFAULT, null);

  public BFunction() {}
  public BFunction(String name, Type ret, BExpression[] args)
  {
    setString(functionName, name, null);
    set(returnType, ret.getTypeSpec(), null);
    for (int i = 0; i < args.length; i++) add("arg" + i, args[i]);
  }

  public String getFunctionName() { return getString(functionName); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFunction.class);
}
