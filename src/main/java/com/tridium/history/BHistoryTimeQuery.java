package com.tridium.history;

import java.io.IOException;
import java.util.Optional;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistorySpace;
import javax.baja.history.BIHistory;
import javax.baja.history.BTrendFlags;
import javax.baja.history.BTrendRecord;
import javax.baja.history.HistoryCursor;
import javax.baja.history.HistorySpaceConnection;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The records of a history in a time range, and the boundary records a cursor's context carries.
 */
@NiagaraType
public abstract class BHistoryTimeQuery
  extends BObject
{
  public static final Type TYPE = Sys.loadType(BHistoryTimeQuery.class);

  /** The record just before the range, where the cursor's context carries one. */
  public static BHistoryRecord getPreRecFromContext(Context cx) { return boundary(cx, HistoryCursor.PRE_REC_FACET); }

  /** The record just after the range, where the cursor's context carries one. */
  public static BHistoryRecord getPostRecFromContext(Context cx) { return boundary(cx, HistoryCursor.POST_REC_FACET); }

  private static BHistoryRecord boundary(Context cx, String key)
  {
    // A null context carries no boundary record.
    if (cx == null) return null;
    try
    {
      return HistoryCursor.getBoundaryRecord(cx.getFacets(), key);
    }
    catch (IOException e)
    {
      // A boundary record that cannot be read counts as absent.
      return null;
    }
  }

  /**
   * The last record with start <= timestamp <= end (a null time leaves that end open);
   * hidden trend records count only where includeHidden is set.
   */
  public static Optional<BHistoryRecord> getLastRecordInRange(BIHistory history, BAbsTime start, BAbsTime end, boolean includeHidden, Context cx)
  {
    BHistoryRecord last = null;
    // The cast fails unless the history's space is a BHistorySpace; the connection and cursor
    // close even on error.
    try (HistorySpaceConnection conn = ((BHistorySpace)history.getSpace()).getConnection(cx))
    {
      // A null start or end leaves that end of the range open.
      BITable<BHistoryRecord> table = conn.timeQuery(history, start, end);
      try (TableCursor<BHistoryRecord> c = table.cursor())
      {
        // Reads every record in the range to keep the last one that counts, so cost grows with the
        // range.
        while (c.next())
        {
          BHistoryRecord r = c.get();
          // Records that are not trend records always count.
          if (!includeHidden && r instanceof BTrendRecord && ((BTrendRecord)r).getTrendFlags().isSet(BTrendFlags.HIDDEN)) continue;
          last = r;
        }
      }
    }
    // Empty when no record in the range counts.
    return Optional.ofNullable(last);
  }
}
