// Stand-in for the host's widget toolkit: a button with text that runs its command when pressed.
package javax.baja.ui;

import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;

public abstract class BAbstractButton
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Action invokeAction = newAction(0, null);
  public static final Topic actionPerformed = newTopic(0, null);

  protected BAbstractButton() {}
  protected BAbstractButton(String text) { setText(text); }
  protected BAbstractButton(Command cmd) { this.command = cmd; if (cmd != null) setText(cmd.getLabel()); }

  public String getText() { return getString(text); }
  public void setText(String v) { setString(text, v == null ? "" : v); }
  public Command getCommand() { return command; }
  public void setCommand(Command c) { this.command = c; if (c != null) setText(c.getLabel()); }

  /** A press: runs the command and fires actionPerformed. */
  public void doInvokeAction(CommandEvent event)
  {
    if (!isEnabled()) return;
    try { if (command != null) command.invoke(); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e); }
    fire(actionPerformed, event == null ? new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this) : event, null);
  }

  public String getShownText() { return getText(); }

  /** The button's image, font and text colour (the theme's where unset); its text never wraps. */
  public javax.baja.gx.BImage getImage() { return image; }
  public void setImage(javax.baja.gx.BImage v) { image = v == null ? javax.baja.gx.BImage.NULL : v; }
  public javax.baja.gx.BFont getFont() { return font; }
  public void setFont(javax.baja.gx.BFont v) { font = v == null ? javax.baja.gx.BFont.NULL : v; }
  public javax.baja.gx.BBrush getForeground() { return foreground; }
  public void setForeground(javax.baja.gx.BBrush v) { foreground = v; }
  public boolean getWordWrapEnabled() { return false; }
  private javax.baja.gx.BImage image = javax.baja.gx.BImage.NULL;
  private javax.baja.gx.BFont font = javax.baja.gx.BFont.NULL;
  private javax.baja.gx.BBrush foreground;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractButton.class);

  /** Gives the menu the button drops down. */
  public interface MenuController
  {
    boolean isMenuDistinct();
    javax.baja.ui.BMenu getMenu(BAbstractButton button);
  }

  public void setMenuController(MenuController c) { menuController = c; }
  public MenuController getMenuController() { return menuController; }
  private MenuController menuController;

  private Command command;
}
