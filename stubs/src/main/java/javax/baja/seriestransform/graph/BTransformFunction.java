// Stand-in for the host framework's transform function: folds the values of its input fields into one output value.
package javax.baja.seriestransform.graph;

import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTransformFunction
  extends BStruct
{
  /** One instance of each function type found. */
  public static List<BTransformFunction> getAllFunctions()
  {
    List<BTransformFunction> list = new ArrayList<>();
    for (TypeInfo t : Sys.getRegistry().getConcreteTypes(TYPE)) list.add((BTransformFunction)t.getInstance());
    return list;
  }

  public abstract String getFunctionName();

  public abstract String getFunctionDesc();

  /** The field types the function takes. */
  public abstract Type[] getArgumentTypes();

  /** True if the function folds a whole interval of values (it may take a rollup's values). */
  public abstract boolean isCumulative();

  /** The result for the given input values. */
  public abstract double evaluate(double[] values);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformFunction.class);
}
