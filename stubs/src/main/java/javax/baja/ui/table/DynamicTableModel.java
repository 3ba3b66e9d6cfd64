// Stand-in for the host's widget toolkit: a table model over another whose columns can be hidden.
package javax.baja.ui.table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DynamicTableModel
  extends TableModel
{
  public DynamicTableModel(TableModel model) { this.model = model; }

  public void setShowColumn(int col, boolean show) { if (show) hidden.remove(col); else hidden.add(col); }

  public int getRowCount() { return model.getRowCount(); }
  public int getColumnCount() { return shown().size(); }
  public String getColumnName(int col) { return model.getColumnName(shown().get(col)); }
  public Object getValueAt(int row, int col) { return model.getValueAt(row, shown().get(col)); }

  public boolean isColumnSortable(int col) { return model.isColumnSortable(shown().get(col)); }
  public void sortByColumn(int col, boolean ascending) { model.sortByColumn(shown().get(col), ascending); }

  /** The inner model's columns that are shown. */
  private List<Integer> shown()
  {
    List<Integer> cols = new ArrayList<>();
    for (int c = 0; c < model.getColumnCount(); c++) if (!hidden.contains(c)) cols.add(c);
    return cols;
  }

  private final TableModel model;
  private final Set<Integer> hidden = new HashSet<>();
}
