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

  /** The rows selected: with no user to pick, all of them (as the manager takes them). */
  public javax.baja.sys.BComponent getSelectedComponent() { javax.baja.sys.BComponent[] s = getSelectedComponents(); return s.length == 0 ? null : s[0]; }

  public javax.baja.sys.BComponent[] getSelectedComponents() { return getManager() == null ? new javax.baja.sys.BComponent[0] : getManager().getSelectedComponents(); }

  /** The selected rows: all of them, as the manager takes them. */
  public javax.baja.ui.table.TableSelection getSelection()
  {
    javax.baja.ui.table.TableSelection s = super.getSelection();
    s.deselectAll();
    for (int i = 0; i < getSelectedComponents().length; i++) s.select(i);
    return s;
  }

  /** Load the rows again from the model's component. */
  public void reload() { if (mgrModel != null && mgrModel.getTarget() != null) mgrModel.load(mgrModel.getTarget()); }

  /** Whether the component is one of the rows: one the model accepts. */
  protected boolean include(javax.baja.sys.BComponent c) { return mgrModel == null || mgrModel.accept(c); }

  /** A followed component's event: there is no event thread here, none comes. */
  public void handleComponentEvent(javax.baja.sys.BComponentEvent event) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMgrTable.class);

  private MgrModel mgrModel;
}
