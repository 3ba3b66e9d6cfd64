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

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
