// Stand-in for the host's hx toolkit: the hx agent that writes the HTML of one widget of a Px page.
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxPxWidget
  extends BHxView
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxWidget.class);
}
