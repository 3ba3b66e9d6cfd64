// Stand-in for the host's workbench manager framework: the add/edit dialog; with no user here it is taken as given, validated and committed.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

public class MgrEdit
{
  public MgrEdit(BAbstractManager manager, String title)
  {
    this.manager = manager;
    this.title = title;
  }

  public BAbstractManager getManager() { return manager; }
  public String getTitle() { return title; }
  /** Where new rows are added: the component the manager has loaded. */
  public BComponent getAddContainer() { return manager.getModel().getTarget(); }

  public void addRow(MgrEditRow row) { row.edit = this; rows.add(row); }
  /** A new row of a discovered object, with a new component of the first type. */
  public MgrEditRow addRow(Object discovery, MgrTypeInfo[] types) throws Exception
  {
    MgrEditRow row = new MgrEditRow(manager.getModel().newInstance(types[0]), discovery, types);
    addRow(row);
    return row;
  }

  public MgrEditRow[] getRows() { return rows.toArray(new MgrEditRow[0]); }
  public int getRowCount() { return rows.size(); }

  /** Open the dialog (taken as accepted). */
  public javax.baja.ui.CommandArtifact invoke(javax.baja.sys.Context cx) throws Exception { open(); return null; }

  /** Hook: throw to refuse a row. */
  public void validate(MgrEditRow row) throws Exception {}

  /** The dialog is accepted as filled in: every row is validated, then committed. */
  public void open() throws Exception
  {
    for (MgrEditRow row : rows) validate(row);
    commit();
  }

  /** Edited cells are saved into their targets; new targets are added below the manager's component. */
  public void commit() throws Exception
  {
    MgrModel model = manager.getModel();
    List<MgrEditRow> added = new ArrayList<>();
    for (MgrEditRow row : rows)
    {
      for (MgrColumn col : model.getColumns())
        if (col.isEditable() && row.isLoaded(col))
        {
          BValue v = row.getCell(col);
          if (v != null) col.save(row, v, null);
        }
      BComponent target = row.getTarget();
      if (target.getParent() == null)
        added.add(row);
      else if (row.getName() != null && !row.getName().equals(target.getName()))
        target.getParent().asComponent().rename(target.getPropertyInParent(), row.getName(), null);
    }
    model.addInstances(added.toArray(new MgrEditRow[0]), null);
    model.load(model.getTarget());
  }

  private final BAbstractManager manager;
  private final String title;
  private final List<MgrEditRow> rows = new ArrayList<>();
}
