/*
 * A transform function named "passThrough", not cumulative, that returns the last of the values it
 * is given.
 */
package com.tridium.seriestransform.functions;

import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BNumber;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Passes the input value through unchanged.
 */
public class BPassThrough
  extends BTransformFunction
{
  public String getFunctionName() { return "passThrough"; }

  public String getFunctionDesc() { return "Passes the input value through unchanged."; }

  public Type[] getArgumentTypes() { return new Type[] { BStatusNumeric.TYPE, BNumber.TYPE }; }

  public boolean isCumulative() { return false; }

  public double evaluate(double[] values)
  {
    // Only the last value is kept, so {3, 7, 5} gives 5.0. An empty array gives NaN because there
    // is no last element to read.
    return values.length == 0 ? Double.NaN : values[values.length - 1];
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPassThrough.class);
}
