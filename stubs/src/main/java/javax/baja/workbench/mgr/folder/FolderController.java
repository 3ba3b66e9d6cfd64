// Stand-in for the host's workbench manager framework: a folder manager's commands.
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrController;

public class FolderController
  extends MgrController
{
  public FolderController(BFolderManager manager) { super(manager); }

  /** Make a new folder below the target: a folder manager's command (its manager may turn it off). */
  public final MgrCommand newFolder = new MgrCommand(getManager(), javax.baja.util.Lexicon.make("workbench"), "newFolder") {};

  /** Toggle: the rows include what the sub folders hold, at any depth; the rows are loaded again. */
  public final MgrToggleCommand allDescendants = new MgrToggleCommand("allDescendants");

  public class MgrToggleCommand
    extends javax.baja.ui.ToggleCommand
    implements IMgrCommand
  {
    MgrToggleCommand(String key) { super(getManager(), javax.baja.util.Lexicon.make("workbench"), key); }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    public void setSelected(boolean selected)
    {
      super.setSelected(selected);
      if (getManager().getModel().getTarget() != null) getManager().getModel().load(getManager().getModel().getTarget());
    }
    public javax.baja.ui.CommandArtifact doInvoke() throws Exception { setSelected(!isSelected()); return null; }
    private int flags = 7;
  }
}
