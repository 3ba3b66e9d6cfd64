// Stand-in for the host's widget toolkit: a line drawn across the widget's bounds.
package javax.baja.ui.shape;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLine
  extends BShape
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLine.class);
}
