// Stand-in for the host's workbench manager framework: the manager's rows (the loaded component's children it shows) and columns.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.table.TableModel;

public abstract class MgrModel
{
  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  /** The manager's table of these rows. */
  public BMgrTable getTable() { return manager.getMainTable(); }

  protected abstract MgrColumn[] makeColumns();

  /** The columns with those the type's mix-ins add: none are registered here. */
  protected MgrColumn[] appendMixInColumns(MgrColumn[] cols, javax.baja.sys.Type type) { return cols; }

  public MgrColumn[] getColumns()
  {
    if (columns == null) { columns = makeColumns(); for (MgrColumn c : columns) c.manager = manager; }
    return columns;
  }

  /** The types the New command offers. */
  public MgrTypeInfo[] getNewTypes() { return null; }

  public BComponent newInstance(MgrTypeInfo type) throws Exception { return type.newInstance(); }

  /** The types of the children shown as rows: by default those of the new types; null for all. */
  public javax.baja.sys.Type[] getIncludeTypes()
  {
    MgrTypeInfo[] types = getNewTypes();
    if (types == null) return null;
    javax.baja.sys.Type[] r = new javax.baja.sys.Type[types.length];
    for (int i = 0; i < types.length; i++) r[i] = types[i].getType();
    return r;
  }

  /** Whether a child of the loaded component is one of the rows: one of the include types. */
  public boolean accept(BComponent kid)
  {
    javax.baja.sys.Type[] types = getIncludeTypes();
    if (types == null) return true;
    for (javax.baja.sys.Type t : types) if (kid.getType().is(t)) return true;
    return false;
  }

  /** Load the component: its accepted children become the rows. */
  public void load(BComponent target)
  {
    this.target = target;
    getColumns(); // the table is made with its columns, before any edit row holds a cell of one
    rows.clear();
    collect(target, rows);
    tableModel.updateTable();
  }

  /** The rows below the parent: its accepted children. */
  protected void collect(BComponent parent, List<BComponent> rows)
  {
    for (BComponent kid : parent.getChildComponents()) if (accept(kid)) rows.add(kid);
  }

  public BComponent getTarget() { return target; }

  /** Add the new rows' components below the loaded component. */
  public javax.baja.ui.CommandArtifact addInstances(MgrEditRow[] rows, javax.baja.sys.Context cx) throws Exception
  {
    for (MgrEditRow row : rows) target.add(makeUniqueName(row.getName(), row.getTarget()), row.getTarget(), 0, null, cx);
    return null;
  }

  /** How deep below the loaded component the rows are subscribed. */
  public int getSubscribeDepth() { return 1; }
  public int getRowCount() { return rows.size(); }
  public BComponent getRow(int row) { return rows.get(row); }
  public BComponent[] getRows() { return rows.toArray(new BComponent[0]); }

  public String makeUniqueName(String name, BComponent c)
  {
    String base = name == null || name.isEmpty() ? c.getType().getTypeName() : name;
    String n = base;
    for (int i = 1; target.get(n) != null; i++) n = base + i;
    return n;
  }

  public TableModel getTableModel() { return tableModel; }

  /** The columns shown (those not unseen) over the rows, each cell as its column's text. */
  private final TableModel tableModel = new TableModel()
  {
    MgrColumn[] shown()
    {
      List<MgrColumn> r = new ArrayList<>();
      for (MgrColumn c : getColumns()) if (!c.isUnseen()) r.add(c);
      return r.toArray(new MgrColumn[0]);
    }
    public int getRowCount() { return rows.size(); }
    public int getColumnCount() { return shown().length; }
    public String getColumnName(int col) { return shown()[col].getDisplayName(); }
    public Object getValueAt(int row, int col)
    {
      MgrColumn c = shown()[col];
      BComponent r = rows.get(row);
      return c.toDisplayString(r, c.get(r), (Context)null);
    }
  };

  private final BAbstractManager manager;
  private final List<BComponent> rows = new ArrayList<>();
  private MgrColumn[] columns;
  private BComponent target;
}
