// Stand-in for the host's workbench manager framework: a manager of the folders (and their items) below a component.
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

public abstract class BFolderManager
  extends BAbstractManager
{
  protected MgrController makeController() { return new FolderController(this); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFolderManager.class);
}
