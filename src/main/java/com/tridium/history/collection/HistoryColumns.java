/*
 * Builds a table's column list from a history's config. The config's record type is resolved, and
 * each of its properties becomes one column, in the order the type lists them.
 */
package com.tridium.history.collection;

import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.history.BHistoryConfig;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * The columns of a history table: one per property of the history's record type.
 */
public final class HistoryColumns
{
  public static ColumnList getColumns(BHistoryConfig config)
  {
    List<Column> cols = new ArrayList<>();
    Type recordType = config.getRecordType().getResolvedType();
    for (Property p : recordType.getProperties())
    {
      final Property prop = p;
      cols.add(new Column() {
        public String getName() { return prop.getName(); }
        // The column type is the type of the property's default value.
        public Type getType() { return prop.getDefaultValue().getType(); }
        // A property without facets gets BFacets.NULL rather than null.
        public BFacets getFacets() { return prop.getFacets() == null ? BFacets.NULL : prop.getFacets(); }
      });
    }
    return new ColumnList(cols.toArray(new Column[0]));
  }

  private HistoryColumns() {}
}
