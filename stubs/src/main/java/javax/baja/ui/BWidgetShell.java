// Stand-in for the host's widget toolkit: the top of a widget tree (window, frame or web page).
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWidgetShell
  extends BWidget
{
  public BWidget getContent() { BWidget[] k = getChildWidgets(); return k.length == 0 ? null : k[0]; }

  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }

  /** The status line's text: a shell without one shows nothing. */
  public void showStatus(String text) {}

  /** The shell's link to what shows it (a window system, a browser page). */
  public void widgetSupport(com.tridium.ui.ShellManager manager) { this.manager = manager; }
  public com.tridium.ui.ShellManager getShellManager() { return manager; }
  private com.tridium.ui.ShellManager manager;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
