// Stand-in for the host's widget toolkit: the dialog in which the user picks a file to open or save.
package javax.baja.ui.file;

import java.util.function.Function;
import javax.baja.naming.BOrd;
import javax.baja.space.BSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BFileChooser
  extends BDialog
{
  public static BFileChooser makeOpen(BWidget owner) { return new BFileChooser(); }
  public static BFileChooser makeSave(BWidget owner) { return new BFileChooser(); }

  protected BFileChooser() {}

  public BOrd getCurrentDirectory() { return currentDirectory; }
  public void setCurrentDirectory(BOrd dir) { currentDirectory = dir; }
  /**
   * Ignored: this stub never asks before overwriting, whereas the toolkit's save dialog asks when
   * this is set.
   */
  public void setConfirmOverwrite(boolean confirm) {}
  public void addFilter(ExtFileFilter filter) {}
  public void clearFilters() {}
  public void setUpdateFilenameExtensionFromFilter(boolean update) {}
  public void setSpaces(BSpace[] spaces) {}

  /**
   * Shows the dialog and returns the file the user picked, or null where the dialog was cancelled.
   * No one is at a screen here: the chooser is cancelled unless a user is set to answer it.
   */
  public BOrd show() { return user.apply(this); }

  /** Who answers the chooser (a test stands in for the user). */
  public static Function<BFileChooser, BOrd> user = chooser -> null;

  private BOrd currentDirectory;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileChooser.class);
}
