// Stand-in for the host framework's table row.
package javax.baja.collection;

import javax.baja.sys.BObject;

public interface Row<T>
{
  BObject cell(Column col);

  T get();

  BITable<T> getTable();

  /** Facets of one cell, over the column's; none here. */
  default javax.baja.sys.BFacets getCellFacets(Column col) { return javax.baja.sys.BFacets.NULL; }
}
