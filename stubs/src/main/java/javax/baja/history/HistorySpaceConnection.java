// Stand-in for the host framework's connection to a history space.
package javax.baja.history;

import javax.baja.collection.BITable;
import javax.baja.sys.BAbsTime;

public interface HistorySpaceConnection
  extends AutoCloseable
{
  BIHistory getHistory(BHistoryId id);

  default boolean exists(BHistoryId id) { return getHistory(id) != null; }

  BIHistory[] getHistories();

  BHistorySummary getSummary(BIHistory history);

  int getRecordCount(BIHistory history);

  /** Null where the history holds no record. */
  default BAbsTime getFirstTimestamp(BIHistory history) { return getSummary(history).getFirstTimestamp(); }
  default BAbsTime getLastTimestamp(BIHistory history) { return getSummary(history).getLastTimestamp(); }

  /** The records with start <= timestamp <= end; a null time leaves that end open. */
  BITable<BHistoryRecord> timeQuery(BIHistory history, BAbsTime start, BAbsTime end);

  void close();
}
