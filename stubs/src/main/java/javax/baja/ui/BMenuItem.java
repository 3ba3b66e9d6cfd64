// Stand-in for the host's widget toolkit: a menu item that runs a command.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMenuItem
  extends BWidget
{
  public BMenuItem() {}

  public BMenuItem(Command command) { this.command = command; }

  public Command getCommand() { return command; }

  public boolean getEnabled() { return command == null ? super.getEnabled() : command.isEnabled(); }

  public String getShownText() { return command == null ? null : command.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenuItem.class);

  private Command command;
}
