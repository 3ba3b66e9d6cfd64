// Stand-in for the host's workbench manager framework: one row of an add/edit dialog, its cells per column.
package javax.baja.workbench.mgr;

import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

public class MgrEditRow
{
  public MgrEditRow(BComponent target, String name, MgrTypeInfo[] types)
  {
    this.target = target;
    this.name = name != null ? name : target.getName();
    this.types = types;
  }

  public MgrEditRow(BComponent target, MgrTypeInfo[] types) { this(target, null, types); }
  public MgrEditRow(BComponent target, Object discovery, MgrTypeInfo[] types) { this(target, (String)null, types); this.discovery = discovery; }

  public BComponent getTarget() { return target; }
  public MgrTypeInfo[] getTypes() { return types; }
  public MgrTypeInfo[] getAvailableTypes() { return types; }
  public MgrModel getModel() { return getManager().getModel(); }
  public MgrEdit getEdit() { return edit; }
  /** The discovered object the row was made from (null for a row not learned). */
  public Object getDiscovery() { return discovery; }
  Object discovery;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  /** The name the row is added under, unless the user gives another. */
  public void setDefaultName(String name) { this.name = name; }

  /** The cell's value: what the column loads from the target until the row is edited. */
  public BValue getCell(MgrColumn col)
  {
    if (!cells.containsKey(col)) cells.put(col, col.load(this));
    return cells.get(col);
  }

  public void setCell(MgrColumn col, BValue value) { cells.put(col, value); }

  /** The cell of the manager's column at the index. */
  public BValue getCell(int colIndex) { return getCell(getManager().getModel().getColumns()[colIndex]); }
  public void setCell(int colIndex, BValue value) { setCell(getManager().getModel().getColumns()[colIndex], value); }
  public BAbstractManager getManager() { return edit.getManager(); }

  public boolean isLoaded(MgrColumn col) { return cells.containsKey(col); }

  final Map<MgrColumn, BValue> cells = new HashMap<>();
  MgrEdit edit;
  private final BComponent target;
  private final MgrTypeInfo[] types;
  private String name;
}
