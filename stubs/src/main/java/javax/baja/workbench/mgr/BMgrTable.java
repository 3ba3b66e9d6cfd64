// Stand-in for the host's workbench manager framework: the table of a manager's rows.
package javax.baja.workbench.mgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;

public class BMgrTable
  extends BTable
{
  public BMgrTable() {}

  public BMgrTable(MgrModel model) { super(model.getTableModel()); this.mgrModel = model; }

  public MgrModel getMgrModel() { return mgrModel; }

  /** The component shown in the row. */
  public javax.baja.sys.BComponent getComponentAt(int row) { return mgrModel == null || row < 0 || row >= mgrModel.getRowCount() ? null : mgrModel.getRow(row); }

  public BAbstractManager getManager() { return mgrModel == null ? null : mgrModel.getManager(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMgrTable.class);

  private MgrModel mgrModel;
}
