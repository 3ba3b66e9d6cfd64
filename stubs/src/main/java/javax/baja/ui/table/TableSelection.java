// Stand-in for the host's widget toolkit: the rows selected in a table (a test or the table's own code selects).
package javax.baja.ui.table;

import java.util.TreeSet;

public class TableSelection
{
  public TableSelection() {}
  public TableSelection(BTable table) { this.table = table; }

  public BTable getTable() { return table; }

  /** The table shows the selection anew. */
  public void updateTable() {}

  public boolean isEmpty() { return rows.isEmpty(); }

  /** The first row selected, -1 where none is. */
  public int getRow() { return rows.isEmpty() ? -1 : rows.first(); }

  public int[] getRows() { return rows.stream().mapToInt(Integer::intValue).toArray(); }

  public boolean isSelected(int row) { return rows.contains(row); }

  public void select(int row) { rows.add(row); }

  public void selectAll() { rows.clear(); int n = table.getModel() == null ? 0 : table.getModel().getRowCount(); for (int i = 0; i < n; i++) rows.add(i); }

  public void deselectAll() { rows.clear(); }

  BTable table;
  private final TreeSet<Integer> rows = new TreeSet<>();
}
