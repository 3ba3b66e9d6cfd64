// Stand-in for the host framework's row of a data table: its cells by column.
package com.tridium.data;

import java.util.List;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataRow
  extends BObject
{
  public BDataRow(ColumnList columns, List<BObject> cells) { this.columns = columns; this.cells = cells; }

  public BObject cell(Column col)
  {
    for (int i = 0; i < columns.size(); i++)
      if (columns.get(i).getName().equals(col.getName())) return cells.get(i);
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataRow.class);

  private final ColumnList columns;
  private final List<BObject> cells;
}
