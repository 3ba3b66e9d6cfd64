// Stand-in for the host framework's connection to a history database: create, append, delete.
package javax.baja.history.db;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BIHistory;
import javax.baja.history.HistorySpaceConnection;

public interface HistoryDatabaseConnection
  extends HistorySpaceConnection
{
  BIHistory createHistory(BHistoryConfig config);

  void reconfigureHistory(BHistoryConfig config);

  void append(BIHistory history, BHistoryRecord record);

  void deleteHistory(BHistoryId id);

  default void flush() {}

  /** Write one history's appended records out. */
  default void flush(BIHistory history) { flush(); }
}
