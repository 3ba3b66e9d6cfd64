// Stand-in for the host's workbench: the workbench window that shows views and follows hyperlinks.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidgetShell;

public abstract class BWbShell
  extends BWidgetShell
{
  /** Go to the ord: here the shell only keeps it as its active ord. */
  public void hyperlink(BOrd ord) { this.active = ord; }

  /** The status line's text. */
  public void showStatus(String text) { status = text; }
  public String getStatus() { return status; }
  private String status = "";

  public BOrd getActiveOrd() { return active; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);

  private BOrd active = BOrd.NULL;
}
