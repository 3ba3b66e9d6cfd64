// Stand-in for the host framework's table: columns and a cursor over its rows.
package javax.baja.collection;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITable<T>
  extends BInterface
{
  ColumnList getColumns();

  TableCursor<T> cursor();

  default javax.baja.sys.BFacets getTableFacets() { return javax.baja.sys.BFacets.NULL; }

  Type TYPE = Sys.loadType(BITable.class);
}
