// Stand-in for the host's widget toolkit: the directory chooser dialog; with no user here it is accepted at once on the directory it starts in.
package javax.baja.ui.file;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BDirectoryChooser
  extends BWidget
{
  public static BDirectoryChooser make(BWidget owner) { return new BDirectoryChooser(); }

  public void setCurrentDirectory(BOrd dir) { current = dir; }

  /** The chosen directory: the current one. */
  public BOrd show() { return current; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectoryChooser.class);

  private BOrd current;
}
