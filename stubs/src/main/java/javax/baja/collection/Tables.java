// Stand-in for the host framework's table utilities.
package javax.baja.collection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public final class Tables
{
  /** Read every row of the table into memory. */
  public static <T> BIRandomAccessTable<T> slurp(BITable<T> table)
  {
    if (table instanceof BIRandomAccessTable) return (BIRandomAccessTable<T>)table;
    List<Row<T>> rows = new ArrayList<>();
    try (TableCursor<T> c = table.cursor())
    {
      while (c.next()) rows.add(c.row());
    }
    return new Slurped<>(table.getColumns(), rows);
  }

  static final class Slurped<T> extends BObject implements BIRandomAccessTable<T>
  {
    Slurped(ColumnList cols, List<Row<T>> rows) { this.cols = cols; this.rows = rows; }

    public ColumnList getColumns() { return cols; }
    public int size() { return rows.size(); }
    public Row<T> get(int index) { return rows.get(index); }

    public BIRandomAccessTable<T> sort(Column col, boolean ascending)
    {
      List<Row<T>> sorted = new ArrayList<>(rows);
      Comparator<Row<T>> cmp = Comparator.comparing(r -> String.valueOf(r.cell(col)));
      sorted.sort(ascending ? cmp : cmp.reversed());
      return new Slurped<>(cols, sorted);
    }

    public TableCursor<T> cursor()
    {
      final BIRandomAccessTable<T> self = this;
      return new TableCursor<T>() {
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public T get() { return rows.get(i).get(); }
        public BObject cell(Column c) { return rows.get(i).cell(c); }
        public BITable<T> getTable() { return self; }
        public Row<T> row() { return rows.get(i); }
      };
    }

    public Type getType() { return BITable.TYPE; }

    private final ColumnList cols;
    private final List<Row<T>> rows;
  }

  private Tables() {}
}
