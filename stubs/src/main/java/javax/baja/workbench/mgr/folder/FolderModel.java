// Stand-in for the host's workbench manager framework: a folder manager's rows.
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrModel;

public abstract class FolderModel
  extends MgrModel
{
  protected FolderModel(BFolderManager manager) { super(manager); }
}
