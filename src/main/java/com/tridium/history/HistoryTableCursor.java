/*
 * Wraps a history cursor as a table cursor. next keeps advancing the underlying cursor until the
 * filter accepts a record or the cursor runs out. get, cell, the context and close all go straight
 * to that cursor.
 */
package com.tridium.history;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryRecord;
import javax.baja.nre.util.IFilter;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;

/**
 * A table cursor over the records of a history cursor, skipping those the filter refuses.
 */
public class HistoryTableCursor
  implements TableCursor<BHistoryRecord>
{
  public HistoryTableCursor(BITable<BHistoryRecord> table, Cursor<BHistoryRecord> cursor, IFilter filter)
  {
    this.table = table;
    this.cursor = cursor;
    this.filter = filter;
  }

  public boolean next()
  {
    while (cursor.next())
    {
      // A null filter accepts every record, and a refused record is skipped, so next returns false
      // only when the cursor is exhausted.
      if (filter == null || filter.accept(cursor.get())) return true;
    }
    return false;
  }

  public BHistoryRecord get() { return cursor.get(); }

  public BObject cell(Column col) { return get().get(col.getName()); }

  public BITable<BHistoryRecord> getTable() { return table; }

  public Context getContext() { return cursor.getContext(); }

  public void close() { cursor.close(); }

  private final BITable<BHistoryRecord> table;
  private final Cursor<BHistoryRecord> cursor;
  private final IFilter filter;
}
