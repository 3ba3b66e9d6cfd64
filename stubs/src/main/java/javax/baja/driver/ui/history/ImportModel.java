// Stand-in for the host framework's manager model of history imports: the imports (of the new types) of a history device ext.
package javax.baja.driver.ui.history;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class ImportModel
  extends ArchiveModel
{
  public ImportModel(BHistoryImportManager manager) { super(manager); }

  public boolean accept(BComponent kid)
  {
    MgrTypeInfo[] t = getNewTypes();
    if (t != null) for (MgrTypeInfo i : t) if (kid.getType().is(i.getType())) return true;
    return false;
  }

  protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name(), idCol }; }
}
