// Stand-in for the host's widget toolkit: a popup menu of commands (there is no screen to open it on).
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMenu
  extends BWidget
{
  public void open(BWidget owner, double x, double y) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenu.class);
}
