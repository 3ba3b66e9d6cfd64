// Stand-in for the host's driver workbench: the manager of a device's proxy points (its point ext or a point folder).
package javax.baja.driver.ui.point;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

public abstract class BPointManager
  extends javax.baja.workbench.mgr.folder.BFolderManager
{
  protected MgrModel makeModel() { return new PointModel(this); }

  protected MgrController makeController() { return new PointController(this); }

  protected MgrState makeState() { return new PointState(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointManager.class);
}
