// Stand-in for the host framework's cursor over a table's rows.
package javax.baja.collection;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;

public interface TableCursor<T>
  extends Cursor<T>, AutoCloseable
{
  T get();

  BObject cell(Column col);

  BITable<T> getTable();

  default Row<T> row()
  {
    final T obj = get();
    final BITable<T> table = getTable();
    final java.util.Map<Column, BObject> cells = new java.util.HashMap<>();
    for (Column c : table.getColumns().list()) cells.put(c, cell(c));
    return new Row<T>() {
      public BObject cell(Column col) { return cells.get(col); }
      public T get() { return obj; }
      public BITable<T> getTable() { return table; }
    };
  }

  default Context getContext() { return null; }

  default void close() {}
}
