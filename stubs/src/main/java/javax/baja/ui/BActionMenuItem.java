// Stand-in for the host's widget toolkit: a menu item that runs a command.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BActionMenuItem
  extends BMenuItem
{
  public BActionMenuItem(Command command) { super(command); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BActionMenuItem.class);
}
