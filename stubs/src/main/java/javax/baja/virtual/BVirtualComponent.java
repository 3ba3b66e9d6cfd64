// Stand-in for the host framework's virtual component (a remote object seen through a gateway).
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVirtualComponent
  extends BComponent
{
  /** The gateway this virtual component lives below: the nearest such parent. */
  public BVirtualGateway getVirtualGateway()
  {
    javax.baja.sys.BComplex p = getParent();
    while (p != null && !(p instanceof BVirtualGateway)) p = p.getParent();
    return (BVirtualGateway)p;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualComponent.class);
}
