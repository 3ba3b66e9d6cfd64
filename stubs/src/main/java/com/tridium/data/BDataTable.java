// Stand-in for the host framework's in-memory data table, filled column by column, then row by row.
package com.tridium.data;

import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataTable
  extends BObject
  implements javax.baja.data.BIDataTable<BObject>
{
  public void addColumn(String name, String displayName, Type type, int flags, BFacets facets)
  {
    cols.add(new Column() {
      public String getName() { return name; }
      public String getDisplayName(Context cx) { return displayName; }
      public Type getType() { return type; }
      public int getFlags() { return flags; }
      public BFacets getFacets() { return facets; }
    });
  }

  public void addColumn(String name, Type type, int flags, BFacets facets) { addColumn(name, name, type, flags, facets); }

  public void set(String value, BFacets facets) { set(javax.baja.sys.BString.make(value), facets); }

  public void startRows() {}
  public void startRow() { row = new ArrayList<>(); }
  public void set(BObject value, BFacets facets) { row.add(value); }
  public void endRow() { rows.add(row); row = null; }
  public void endRows() {}

  public int size() { return rows.size(); }

  public ColumnList getColumns() { return new ColumnList(cols.toArray(new Column[0])); }

  public TableCursor<BObject> cursor()
  {
    return new TableCursor<BObject>() {
      int i = -1;
      public boolean next() { return ++i < rows.size(); }
      public BObject get() { return BDataTable.this; }
      public BObject cell(Column col) { int c = cols.indexOf(col); return c < 0 ? null : rows.get(i).get(c); }
      public BITable<BObject> getTable() { return BDataTable.this; }
    };
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTable.class);

  private final List<Column> cols = new ArrayList<>();
  private final List<List<BObject>> rows = new ArrayList<>();
  private List<BObject> row;
}
