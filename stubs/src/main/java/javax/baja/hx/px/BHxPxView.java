// Stand-in for the host's hx toolkit: the hx view of a Px page (only its log here).
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxPxView
  extends BHxView
{
  public static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("hx.px");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxView.class);
}
