// Stand-in for the host framework's base of types with one shared instance.
package javax.baja.sys;

public abstract class BSingleton
  extends BValue
{
  public static final Type TYPE = Sys.loadType(BSingleton.class);
}
