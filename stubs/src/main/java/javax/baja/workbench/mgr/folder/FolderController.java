// Stand-in for the host's workbench manager framework: a folder manager's commands.
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrController;

public class FolderController
  extends MgrController
{
  public FolderController(BFolderManager manager) { super(manager); }
}
