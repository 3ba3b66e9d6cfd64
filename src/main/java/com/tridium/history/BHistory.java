/*
 * Keeps a history's config and its records in memory, oldest first. append checks each record
 * against the last one and the config's capacity, then stores a copy. records() hands out a
 * snapshot, and both methods lock on the history so they don't interleave. table wraps any given
 * list of records as a table whose columns come from the current config.
 */
package com.tridium.history;

import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistorySpace;
import javax.baja.history.BIHistory;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.history.collection.HistoryColumns;

/**
 * A history of the local database: its configuration and its records in time order.
 */
@NiagaraType
public class BHistory
  extends BComponent
  implements BIHistory
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistory.class);

  /** Asks getNavDisplayName for the full "device/history" name. */
  public static final Context FULL_DISPLAY_NAME_CX = new BasicContext();

  public BHistory() {}

  public BHistory(BHistoryConfig config, BHistorySpace space)
  {
    this.config = config;
    this.space = space;
  }

  public BHistoryId getId() { return config.getId(); }
  public BHistoryConfig getConfig() { return config; }
  public void setConfig(BHistoryConfig config) { this.config = config; }
  public BObject getSpace() { return space; }

  public String getNavDisplayName(Context cx)
  {
    BHistoryId id = getId();
    // The context is compared by identity, so only this exact object gives the device and history
    // names, as in "d/h"; any other context, null included, gives just "h".
    return cx == FULL_DISPLAY_NAME_CX ? id.getDeviceName() + "/" + id.getHistoryName() : id.getHistoryName();
  }

  /**
   * Append a record in time order: one older than the last is refused; a full
   * history drops its oldest record, or refuses the new one under the "stop" policy.
   */
  public synchronized void append(BHistoryRecord record)
  {
    // Equal timestamps pass, and an empty history takes any record.
    if (!records.isEmpty() && record.getTimestamp().isBefore(records.get(records.size() - 1).getTimestamp()))
      throw new IllegalArgumentException("Record older than the last one of " + getId());
    int max = config.getCapacity().getMaxRecords();
    // Example: with a limit of 3 and 3 records held, a policy other than "stop" drops the oldest
    // record and keeps 3; a limit of 0 refuses every append.
    if (!config.getCapacity().isUnlimited() && records.size() >= max)
    {
      if (config.getFullPolicy().equals("stop") || max == 0) throw new IllegalStateException("History full: " + getId());
      records.remove(0);
    }
    // Stores the record's newCopy, not the caller's instance.
    records.add((BHistoryRecord)record.newCopy());
  }

  /**
   * Returns a new list on each call, so callers can iterate it without holding the lock.
   */
  public synchronized List<BHistoryRecord> records() { return new ArrayList<>(records); }

  /** A table over the given records of this history. */
  public BITable<BHistoryRecord> table(List<BHistoryRecord> rows) { return new Table(rows); }

  private class Table
    extends BObject
    implements BITable<BHistoryRecord>
  {
    Table(List<BHistoryRecord> rows) { this.rows = rows; }

    /**
     * Read from the config on each call, so the columns follow a later setConfig.
     */
    public ColumnList getColumns() { return HistoryColumns.getColumns(config); }

    public TableCursor<BHistoryRecord> cursor()
    {
      final Table self = this;
      return new TableCursor<BHistoryRecord>() {
        // Starts before the first row: get and cell are valid only after next has returned true.
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public BHistoryRecord get() { return rows.get(i); }
        public BObject cell(Column c) { return rows.get(i).get(c.getName()); }
        public BITable<BHistoryRecord> getTable() { return self; }
      };
    }

    public Type getType() { return BITable.TYPE; }

    private final List<BHistoryRecord> rows;
  }

  private BHistoryConfig config = new BHistoryConfig();
  private BHistorySpace space;
  private final List<BHistoryRecord> records = new ArrayList<>();
}
