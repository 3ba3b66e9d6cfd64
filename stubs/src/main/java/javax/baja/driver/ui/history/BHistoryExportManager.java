// Stand-in for the host framework's manager of a driver's history exports.
package javax.baja.driver.ui.history;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrModel;

public abstract class BHistoryExportManager
  extends BAbstractManager
{
  protected abstract ExportModel makeExportModel();

  protected MgrModel makeModel() { return makeExportModel(); }

  /**
   * getType is not overridden here; Niagara types return their own TYPE.
   */
  public static final Type TYPE = Sys.loadType(BHistoryExportManager.class);
}
