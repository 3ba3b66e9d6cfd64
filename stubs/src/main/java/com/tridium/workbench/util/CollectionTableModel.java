// Stand-in for the host workbench's table model over a table's rows (read once, when made).
package com.tridium.workbench.util;

import com.tridium.data.BDataRow;
import java.util.ArrayList;
import java.util.List;
import javax.baja.collection.BITable;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.table.TableModel;

public class CollectionTableModel
  extends TableModel
{
  public CollectionTableModel(BITable<?> table, Context cx)
  {
    this.table = table;
    this.cx = cx;
    this.columns = table.getColumns();
    try (TableCursor<?> c = table.cursor())
    {
      while (c.next())
      {
        List<BObject> row = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) row.add((BObject)c.cell(columns.get(i)));
        rows.add(row);
      }
    }
  }

  public BITable<?> getBITable() { return table; }

  public int getRowCount() { return rows.size(); }
  public int getColumnCount() { return columns.size(); }
  public String getColumnName(int col) { return columns.get(col).getDisplayName(cx); }
  public Object getValueAt(int row, int col) { BObject v = rows.get(row).get(col); return v == null ? "" : v.toString(cx); }

  /** The row as a data row. */
  public Object getSubject(int row) { return new BDataRow(columns, rows.get(row)); }

  private final BITable<?> table;
  private final Context cx;
  private final ColumnList columns;
  private final List<List<BObject>> rows = new ArrayList<>();
}
