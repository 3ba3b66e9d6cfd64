// Stand-in for the host framework's ordered list of table columns.
package javax.baja.collection;

import java.util.ArrayList;
import java.util.List;

public class ColumnList
{
  public ColumnList(Column... cols) { for (Column c : cols) this.cols.add(c); }

  public int size() { return cols.size(); }
  public Column get(int i) { return cols.get(i); }
  public Column get(String name)
  {
    for (Column c : cols) if (c.getName().equals(name)) return c;
    return null;
  }
  public int indexOf(Column col) { return cols.indexOf(col); }
  public Column[] list() { return cols.toArray(new Column[0]); }

  private final List<Column> cols = new ArrayList<>();
}
