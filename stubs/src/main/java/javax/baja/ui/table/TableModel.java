// Stand-in for the host's widget toolkit: the rows and columns a table shows.
package javax.baja.ui.table;

public abstract class TableModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  public abstract Object getValueAt(int row, int col);

  /** The table shows the model anew: a text table here, read when shown. */
  public void updateTable() {}
  public void updateTable(boolean preserveSelection) { updateTable(); }

  public BTable getTable() { return table; }
  public TableSelection getSelection() { return table.getSelection(); }

  /** Whether the rows may be sorted on a column, and the sort: none unless the model says. */
  public boolean isColumnSortable(int col) { return false; }
  public void sortByColumn(int col, boolean ascending) {}

  /** How a column's cells are aligned: left unless the model says. */
  public javax.baja.ui.enums.BHalign getColumnAlignment(int col) { return javax.baja.ui.enums.BHalign.left; }

  /** The object a row shows, where the model has one. */
  public Object getSubject(int row) { return null; }

  BTable table;
}
