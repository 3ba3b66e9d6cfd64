// Stand-in for the host's driver workbench: a point manager's rows, the control points and point folders below the loaded component.
package javax.baja.driver.ui.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

public class PointModel
  extends MgrModel
{
  public PointModel(BPointManager manager) { super(manager); }

  protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name(), new MgrColumn.Type(), new MgrColumn.ToString("Out", 0) }; }

  public boolean accept(BComponent kid) { return kid instanceof BControlPoint || kid instanceof BPointFolder; }
}
