// Stand-in for the host framework's local history database: histories and their records kept in memory.
package javax.baja.history.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.collection.BITable;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistorySpace;
import javax.baja.history.BHistorySummary;
import javax.baja.history.BIHistory;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.history.BHistory;

public class BHistoryDatabase
  extends BHistorySpace
{
  public HistoryDatabaseConnection getDbConnection(Context cx) { return new Connection(); }

  public HistoryDatabaseConnection getConnection(Context cx) { return getDbConnection(cx); }

  private class Connection
    implements HistoryDatabaseConnection
  {
    public BIHistory getHistory(BHistoryId id) { synchronized (histories) { return histories.get(id); } }

    public BIHistory[] getHistories() { synchronized (histories) { return histories.values().toArray(new BIHistory[0]); } }

    public BIHistory createHistory(BHistoryConfig config)
    {
      synchronized (histories)
      {
        if (histories.containsKey(config.getId())) throw new IllegalStateException("History exists: " + config.getId());
        BHistory h = new BHistory((BHistoryConfig)config.newCopy(), BHistoryDatabase.this);
        histories.put(config.getId(), h);
        return h;
      }
    }

    public void reconfigureHistory(BHistoryConfig config)
    {
      BHistory h = (BHistory)getHistory(config.getId());
      if (h == null) throw new IllegalStateException("No history " + config.getId());
      h.setConfig((BHistoryConfig)config.newCopy());
    }

    public void append(BIHistory history, BHistoryRecord record) { ((BHistory)history).append(record); }

    public void deleteHistory(BHistoryId id) { synchronized (histories) { histories.remove(id); } }

    public BHistorySummary getSummary(BIHistory history)
    {
      List<BHistoryRecord> r = ((BHistory)history).records();
      return new BHistorySummary(history.getId(), r.size(),
        r.isEmpty() ? null : r.get(0).getTimestamp(), r.isEmpty() ? null : r.get(r.size() - 1).getTimestamp());
    }

    public int getRecordCount(BIHistory history) { return ((BHistory)history).records().size(); }

    public BITable<BHistoryRecord> timeQuery(BIHistory history, BAbsTime start, BAbsTime end)
    {
      List<BHistoryRecord> list = new ArrayList<>();
      for (BHistoryRecord r : ((BHistory)history).records())
      {
        BAbsTime t = r.getTimestamp();
        if (start != null && !start.isNull() && t.isBefore(start)) continue;
        if (end != null && !end.isNull() && t.isAfter(end)) continue;
        list.add((BHistoryRecord)r.newCopy());
      }
      return ((BHistory)history).table(list);
    }

    public void close() {}
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryDatabase.class);

  private final Map<BHistoryId, BIHistory> histories = new LinkedHashMap<>();
}
