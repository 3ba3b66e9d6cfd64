// Stand-in for the host's workbench manager framework: the table of what a discovery found.
package javax.baja.workbench.mgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;

/**
 * Shows a learn's discovered roots as table rows and as a tree, each cell being its column's
 * display string; built with the no-argument constructor, learn stays null and getSelectedObjects
 * gives an empty array.
 */
public class BLearnTable
  extends BTable
{
  public BLearnTable() {}

  public BLearnTable(MgrLearn learn)
  {
    this.learn = learn;
    setModel(new TableModel()
    {
      public int getRowCount() { return learn.getRoots().length; }
      public int getColumnCount() { return learn.getColumns().length; }
      public String getColumnName(int col) { return learn.getColumns()[col].getDisplayName(); }
      public Object getValueAt(int row, int col)
      {
        Object r = learn.getRoots()[row];
        MgrColumn c = learn.getColumns()[col];
        return c.toDisplayString(r, c.get(r), null);
      }
    });
  }

  public MgrLearn getLearn() { return learn; }

  /** The discovered objects as a tree: the learn's roots and their children. */
  public javax.baja.ui.treetable.TreeTableModel getTreeTableModel()
  {
    if (treeModel == null) treeModel = new javax.baja.ui.treetable.TreeTableModel()
    {
      public Object[] getRootObjects() { return learn.getRoots(); }
      public Object[] getChildren(Object o) { return learn.getChildren(o); }
      public Object getValueAt(Object o, int col) { MgrColumn c = learn.getColumns()[col]; return c.toDisplayString(o, c.get(o), null); }
    };
    return treeModel;
  }

  public void scrollToVisible(javax.baja.gx.RectGeom r) {}

  private javax.baja.ui.treetable.TreeTableModel treeModel;

  public Object getObjectAt(int row) { return learn.getRoots()[row]; }

  /** The discovered objects selected: with no user to pick, all of them. */
  public Object getSelectedObject() { Object[] s = getSelectedObjects(); return s.length == 0 ? null : s[0]; }

  public Object[] getSelectedObjects() { return learn == null ? new Object[0] : learn.getRoots(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLearnTable.class);

  private MgrLearn learn;
}
