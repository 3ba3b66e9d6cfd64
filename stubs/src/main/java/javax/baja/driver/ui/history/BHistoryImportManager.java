// Stand-in for the host framework's manager of a driver's history imports.
package javax.baja.driver.ui.history;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrModel;

public abstract class BHistoryImportManager
  extends BAbstractManager
{
  protected abstract ImportModel makeImportModel();

  protected MgrModel makeModel() { return makeImportModel(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryImportManager.class);
}
