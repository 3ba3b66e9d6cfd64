/*
 * A transform function named "average" that returns the arithmetic mean of the values it is given,
 * and is flagged as cumulative.
 */
package com.tridium.seriestransform.functions;

import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BNumber;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The average of the input values.
 */
public class BFindAverage
  extends BTransformFunction
{
  public String getFunctionName() { return "average"; }

  public String getFunctionDesc() { return "The average of the input values."; }

  public Type[] getArgumentTypes() { return new Type[] { BStatusNumeric.TYPE, BNumber.TYPE }; }

  public boolean isCumulative() { return true; }

  public double evaluate(double[] values)
  {
    // Empty input returns NaN explicitly, the same value 0.0 / 0 would give.
    if (values.length == 0) return Double.NaN;
    double sum = 0;
    for (double v : values) sum += v;
    // For example, {2, 4, 9} sums to 15 and divides by 3, giving 5.0.
    return sum / values.length;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFindAverage.class);
}
