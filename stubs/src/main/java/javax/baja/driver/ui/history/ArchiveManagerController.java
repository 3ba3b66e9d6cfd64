// Stand-in for the host framework's controller of history import/export managers.
package javax.baja.driver.ui.history;

import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

public class ArchiveManagerController
  extends MgrController
{
  public ArchiveManagerController(BAbstractManager manager) { super(manager); }
}
