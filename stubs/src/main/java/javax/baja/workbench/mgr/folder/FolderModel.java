// Stand-in for the host's workbench manager framework: a folder manager's rows.
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrModel;

public abstract class FolderModel
  extends MgrModel
{
  protected FolderModel(BFolderManager manager) { super(manager); }

  /** The type of the folders the manager makes and walks into. */
  public javax.baja.sys.Type getFolderType() { return javax.baja.util.BFolder.TYPE; }

  /** Whether the rows include what the sub folders hold, at any depth. */
  public boolean isAllDescendants() { return getManager().getController() instanceof FolderController && ((FolderController)getManager().getController()).allDescendants.isSelected(); }

  /** The rows below the target: with all descendants on, those the sub folders hold too. */
  protected void collect(javax.baja.sys.BComponent parent, java.util.List<javax.baja.sys.BComponent> rows)
  {
    super.collect(parent, rows);
    if (!(getManager().getController() instanceof FolderController) || !((FolderController)getManager().getController()).allDescendants.isSelected()) return;
    for (javax.baja.sys.BComponent kid : parent.getChildComponents())
      if (kid.getType().is(getFolderType())) collect(kid, rows);
  }
}
