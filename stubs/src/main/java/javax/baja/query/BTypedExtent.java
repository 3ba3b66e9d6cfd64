// Stand-in for the host framework's extent of the objects of some types.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTypedExtent
  extends BExtent
{
  public abstract Type[] listTypes();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypedExtent.class);
}
