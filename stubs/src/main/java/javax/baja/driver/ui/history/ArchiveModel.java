// Stand-in for the host framework's manager model of history descriptors: its history id column.
package javax.baja.driver.ui.history;

import javax.baja.driver.history.BArchiveDescriptor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

public abstract class ArchiveModel
  extends MgrModel
{
  protected ArchiveModel(BAbstractManager manager) { super(manager); }

  public MgrColumn idCol = new MgrColumn.Prop(BArchiveDescriptor.historyId, MgrColumn.EDITABLE);
}
