// Stand-in for the host framework's fixed-slot complex value.
package javax.baja.sys;

public abstract class BStruct
  extends BComplex
{
  public static final Type TYPE = Sys.loadType(BStruct.class);
}
