// Stand-in for the host framework's gateway to virtual components.
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVirtualGateway
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualGateway.class);
}
