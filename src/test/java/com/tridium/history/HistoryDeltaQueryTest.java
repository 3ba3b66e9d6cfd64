/*
 * Tests a query that turns a cumulative numeric history into per-interval differences. The history
 * helper builds an in-memory history of one-minute records from given values, optionally with a
 * maximum rollover value, and marks record 3 stale. deltas reads the query's cursor into text such
 * as "10.0 stale". The two tests cover an open range with a rollover, and a bounded range that
 * borrows the record before it as reference.
 */
package com.tridium.history;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.TableCursor;
import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.BRolloverValue;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

/** Deltas of a totalizing history: each record's value becomes its difference to the one before. */
class HistoryDeltaQueryTest
{
  /**
   * Base timestamp in milliseconds; record i is stamped T0 plus i minutes.
   */
  static final long T0 = 1_700_000_000_000L;

  static BIHistory history(String name, double[] values, Double max)
  {
    HistoryDatabaseConnection conn = new BHistoryService().getDatabase().getDbConnection(null);
    BHistoryConfig cfg = new BHistoryConfig(BHistoryId.make("station", name), BTypeSpec.make(BNumericTrendRecord.TYPE), BCapacity.UNLIMITED);
    // With a maximum set, a falling value counts as wrapping past the maximum instead of as a
    // negative difference.
    if (max != null) cfg.add("maxRolloverValue", BRolloverValue.make(max));
    BIHistory h = conn.createHistory(cfg);
    for (int i = 0; i < values.length; i++)
      conn.append(h, new BNumericTrendRecord(BAbsTime.make(T0 + i * 60_000L), values[i], i == 3 ? BStatus.make(BStatus.STALE) : BStatus.ok));
    return h;
  }

  static List<String> deltas(BHistoryDeltaQuery q)
  {
    List<String> out = new ArrayList<>();
    // try-with-resources closes the cursor even when a cast or assertion fails partway.
    try (TableCursor<BHistoryRecord> c = q.cursor())
    {
      while (c.next())
      {
        BNumericTrendRecord r = (BNumericTrendRecord)c.get();
        out.add(r.getValue() + (r.getStatus().isStale() ? " stale" : ""));
      }
    }
    return out;
  }

  @Test
  void recordsBecomeDifferencesAndARolloverWrapsAtTheMaximum()
  {
    // Worked values with maximum 30: 15-10=5, 25-15=10, then 25 to 5 wraps as (30-25)+5=10, stale
    // because record 3 is stale, then 12-5=7. The last delta is also expected stale although
    // record 4 is ok, so a stale reference marks the delta too.
    BIHistory h = history("meter", new double[] { 10, 15, 25, 5, 12 }, 30.0);
    // the first record of an open range is only the reference; 25 -> 5 rolls over at 30
    assertEquals(List.of("5.0", "10.0", "10.0 stale", "7.0 stale"), deltas(new BHistoryDeltaQuery(h, null, null)));
  }

  @Test
  void aRangeStartingLaterTakesTheRecordBeforeItAsReference()
  {
    BIHistory h = history("meter2", new double[] { 10, 15, 25, 5, 12 }, null);
    // The range covers records 1 (15) and 2 (25) only; record 0 (10) before the start becomes the
    // reference, giving 5 and 10. No maximum is set here, and no record in the range falls.
    BHistoryDeltaQuery q = new BHistoryDeltaQuery(h, BAbsTime.make(T0 + 60_000L), BAbsTime.make(T0 + 120_000L));
    assertEquals(List.of("5.0", "10.0"), deltas(q));
    assertFalse(q.isEmpty());
    // The last timestamp is record 2's time, the range end, not the time of record 4, which lies
    // outside the range.
    assertEquals(BAbsTime.make(T0 + 120_000L), q.lastTimestamp());
    assertEquals("station/meter2", q.getTableFacets().get("tableName").toString());
  }
}
