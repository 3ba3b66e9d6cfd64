// Stand-in for the host framework's empty proxy extension of a point that has no driver behind it.
package javax.baja.control.ext;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNullProxyExt
  extends BAbstractProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullProxyExt.class);
}
