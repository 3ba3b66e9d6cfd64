// Stand-in for the host's widget toolkit: a table model of named columns and rows added to it.
package javax.baja.ui.table;

import java.util.ArrayList;
import java.util.List;

public class DefaultTableModel
  extends TableModel
{
  public DefaultTableModel() { this(new String[0]); }
  public DefaultTableModel(String[] columnNames) { this.columnNames = columnNames.clone(); }

  public void addRow(Object[] row) { rows.add(row.clone()); updateTable(); }

  public int getRowCount() { return rows.size(); }

  public int getColumnCount() { return columnNames.length; }

  public String getColumnName(int col) { return columnNames[col]; }

  public Object getValueAt(int row, int col) { return rows.get(row)[col]; }

  private final String[] columnNames;
  private final List<Object[]> rows = new ArrayList<>();
}
