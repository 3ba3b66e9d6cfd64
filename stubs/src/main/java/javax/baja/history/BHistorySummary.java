// Stand-in for the host framework's summary of a history: id, record count, first and last timestamps.
package javax.baja.history;

import javax.baja.sys.BAbsTime;

public class BHistorySummary
{
  public BHistorySummary(BHistoryId id, int count, BAbsTime first, BAbsTime last)
  {
    this.id = id;
    this.count = count;
    this.first = first;
    this.last = last;
  }

  public BHistoryId getId() { return id; }
  public int getRecordCount() { return count; }
  /** Null where the history holds no record. */
  public BAbsTime getFirstTimestamp() { return first; }
  public BAbsTime getLastTimestamp() { return last; }

  private final BHistoryId id;
  private final int count;
  private final BAbsTime first, last;
}
