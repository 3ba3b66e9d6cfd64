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

  /** Enables the item's command. */
  public void setEnabled(boolean enabled) { if (command == null) super.setEnabled(enabled); else command.setEnabled(enabled); }

  /** The item's text: its command's until set. */
  public String getText() { return text != null ? text : command == null ? "" : command.toString(); }
  public void setText(String text) { this.text = text; }

  /**
   * The accelerator is ignored here; the real item binds the key to its command.
   */
  public void setAccelerator(javax.baja.ui.BAccelerator accelerator) {}

  public String getShownText() { return command == null && text == null ? null : getText(); }

  private String text;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenuItem.class);

  private Command command;
}
