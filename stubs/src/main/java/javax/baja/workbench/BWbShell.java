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
  public void hyperlink(javax.baja.ui.HyperlinkInfo info) { hyperlink(info.getOrd()); }

  /** The status line's text. */
  public void showStatus(String text) { status = text; }
  public String getStatus() { return status; }
  private String status = "";

  public BOrd getActiveOrd() { return active; }

  /** What the active ord resolves to. */
  public javax.baja.naming.OrdTarget getActiveOrdTarget() { return active.resolve(); }

  /** The workbench shell the widget is shown in, or null. */
  public static BWbShell getWbShell(javax.baja.ui.BWidget w) { return w != null && w.getShell() instanceof BWbShell ? (BWbShell)w.getShell() : null; }

  /** The command that reloads the active view. */
  public ShellCommand getRefreshCommand() { return refreshCommand; }
  private final ShellCommand refreshCommand = new ShellCommand("Refresh");

  /** A command of the shell: it has nothing to refresh here, and fails with nothing. */
  public class ShellCommand extends javax.baja.ui.Command
  {
    ShellCommand(String label) { super(BWbShell.this, label); }
    public javax.baja.ui.CommandArtifact invoke() { return null; }
  }

  /** The command that saves the active view. */
  public javax.baja.ui.Command getSaveCommand() { return saveCommand; }
  private final javax.baja.ui.Command saveCommand = new javax.baja.ui.Command(this, "Save") { public javax.baja.ui.CommandArtifact doInvoke() { return null; } };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);

  private BOrd active = BOrd.NULL;
}
