// Stand-in for the host framework's makers of query function expressions.
package javax.baja.query.util;

import com.tridium.query.expression.BFunction;
import javax.baja.query.BExpression;
import javax.baja.sys.Type;

public final class Funcs
{
  public static BExpression make(String name, Type returnType, BExpression... args) { return new BFunction(name, returnType, args); }

  private Funcs() {}
}
