// Stand-in for the host's hx toolkit: the hx agent of a binding of a Px page's widget.
package javax.baja.hx.px.binding;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxPxBinding
  extends BObject
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxBinding.class);
}
