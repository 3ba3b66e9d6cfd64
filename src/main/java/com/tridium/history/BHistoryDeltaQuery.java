package com.tridium.history;

import com.tridium.history.collection.HistoryColumns;
import com.tridium.history.file.BFileHistoryTable;
import com.tridium.history.fox.BFoxHistory;
import com.tridium.history.fox.BFoxHistorySpace;
import com.tridium.history.util.BICombinableHistory;

import javax.baja.bql.RemoteQueryable;
import javax.baja.collection.BITable;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistorySpace;
import javax.baja.history.BHistorySummary;
import javax.baja.history.BIHistory;
import javax.baja.history.BRolloverValue;
import javax.baja.history.BTrendRecord;
import javax.baja.history.HistorySpaceConnection;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.IFilter;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;

/**
 * A Delta Query provides a view of timestamps from an input history, but with
 * the actual value returned as the difference between the current value (at
 * the timestamp) and the previous value.  This can be useful if a history
 * only contains timestamps, and attributes like value need to be derived
 * from other attributes in the table.
 *
 * For example, consider the following history:
 * Time  Value
 *   01   0
 *   02   5
 *   03   7
 *   04   12
 * A delta view of the above queried for times &gt;= 01 and &lt; 05 would return:
 * Time  Delta
 *   02   5
 *   03   2
 *   04   5
 *
 */
@NiagaraType
public class BHistoryDeltaQuery
  extends BObject
  implements BICombinableHistory<BHistoryRecord, BHistoryDeltaQuery>, RemoteQueryable
{
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
/**
   * Type for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BHistoryDeltaQuery.class);

  //endregion Type

  /**
   * Constructor.
   */
  public BHistoryDeltaQuery(BIHistory history, BAbsTime startTime, BAbsTime endTime)
  {
    this(history, startTime, endTime, (IFilter)null, null);
  }

  /**
   * Constructor.
   */
  public BHistoryDeltaQuery(BIHistory history, BAbsTime startTime, BAbsTime endTime, Context cx)
  {
    this(history, startTime, endTime, (IFilter)null, cx);
  }

  /**
   * Constructor.
   */
  public BHistoryDeltaQuery(BIHistory history, BAbsTime startTime, BAbsTime endTime, IFilter filter)
  {
    this(history, startTime, endTime, filter, null);
  }

  /**
   * Constructor.
   */
  public BHistoryDeltaQuery(BIHistory history, BAbsTime startTime, BAbsTime endTime, IFilter filter, Context cx)
  {
    this.history   = history;
    this.startTime = startTime;
    this.endTime   = endTime;
    this.filter = filter;
    this.cx = cx;
    BHistoryId id = history.getId();

    tableFacets = BFacets.make("historyId", BString.make(id.encodeToString()),
                               "tableName", BString.make(history.getNavDisplayName(BHistory.FULL_DISPLAY_NAME_CX)));
    if (startTime != null) tableFacets = BFacets.make(tableFacets, BFacets.make("startTime", startTime));
    if (endTime != null) tableFacets = BFacets.make(tableFacets, BFacets.make("endTime", endTime));

    try(HistorySpaceConnection conn = ((BHistorySpace)history.getSpace()).getConnection(null))
    {
      final BHistorySummary summary = conn.getSummary(history);
      final BAbsTime first = summary.getFirstTimestamp();
      final BAbsTime last = summary.getLastTimestamp();

      if (first != null) tableFacets = BFacets.make(tableFacets, BFacets.make("firstTimestamp", first));
      if (last != null) tableFacets = BFacets.make(tableFacets, BFacets.make("lastTimestamp", last));
      BTimeZone tz = history.getConfig().getTimeZone();

      if (tz != null)
      {
        tableFacets = BFacets.make(tableFacets, BFacets.make("TimeZone", tz));
      }
    }
  }

////////////////////////////////////////////////////////////////
// TableQuery
////////////////////////////////////////////////////////////////

  /**
   * Return the TableCursor to iterate query results.
   */
  @Override
  public TableCursor<BHistoryRecord> cursor()
  {
    try(HistorySpaceConnection conn = ((BHistorySpace)history.getSpace()).getConnection(cx))
    {
      BITable<BHistoryRecord> collection = conn.timeQuery(history, startTime, endTime);
      // Get the delta range min & max values
      BRolloverValue minValue = null;
      Property prop = history.getConfig().loadSlots().getProperty("minRolloverValue");
      if (prop != null)
        minValue = (BRolloverValue)history.getConfig().get(prop);
      BRolloverValue maxValue = null;
      prop = history.getConfig().loadSlots().getProperty("maxRolloverValue");
      if (prop != null)
        maxValue = (BRolloverValue)history.getConfig().get(prop);

      // Get the boundary record, if there is one.
      BTrendRecord referenceRecord = null;
      // A reference record is only looked up for numeric trend records.
      boolean checkForReferenceRecord = true;
      try
      {
        Type recordType = history.getRecordType().getResolvedType();
        checkForReferenceRecord = recordType.is(BTrendRecord.TYPE) && recordType.is(BINumeric.TYPE);
      }
      catch (RuntimeException e)
      {
      }

      Cursor<BHistoryRecord> cursor = collection.cursor();

      if (checkForReferenceRecord)
      {
        BHistoryRecord preRec = BHistoryTimeQuery.getPreRecFromContext(cursor.getContext());

        if (preRec instanceof BTrendRecord && preRec instanceof BINumeric)
        {
          referenceRecord = (BTrendRecord)preRec; // Context *should* have included it
        }

        if (referenceRecord == null)
        {
          referenceRecord = getReferenceRecord(history, startTime, cx);
        }
      }
      return new HistoryTableCursor(this, new DeltaCursor(cursor, minValue, maxValue, referenceRecord, history, cx), filter);
    }
  }

  /**
   * Return the column list.
   */
  @Override
  public ColumnList getColumns() { return columns == null ? columns = HistoryColumns.getColumns(history.getConfig()) : columns; }

  /**
   * Return the facets that should be used for the table metadata.
   */
  @Override
  public BFacets getTableFacets() { return tableFacets; }

////////////////////////////////////////////////////////////////
// Combine
////////////////////////////////////////////////////////////////

  @Override
  public synchronized BHistoryDeltaQuery combine(BHistoryDeltaQuery query)
  {
    if (!history.equals(query.history))
      throw new IllegalStateException("not combining from same history?");

    endTime = query.endTime;
    tableFacets = query.tableFacets;
    if (startTime != null) tableFacets = BFacets.make(tableFacets, BFacets.make("startTime", startTime));
    return this;
  }

  /**
   * Is this table query empty?
   */
  @Override
  public boolean isEmpty()
  {
    return !BHistoryTimeQuery.getLastRecordInRange(history, startTime, endTime, false, cx).isPresent();
  }

  /**
   * Return last timestamp of table query or BAbsTime.NULL.
   */
  @Override
  public BAbsTime lastTimestamp()
  {
    return BHistoryTimeQuery.getLastRecordInRange(history, startTime, endTime, false, cx)
      .map(BHistoryRecord::getTimestamp)
      .orElse(BAbsTime.NULL);
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  /**
   * Return the boundary (if any) before the needed start time.
   *
   * @param start the time of the first record desired.
   * @return The boundary record that exists before {@code start}
   */
  static <T extends BTrendRecord & BINumeric> T getReferenceRecord(BIHistory history, BAbsTime start, Context cx)
  {
    if ((start == null) || start.isNull())
    {
      return null;
    }
    else
    {
      return (T)BHistoryTimeQuery.getLastRecordInRange(history, null, start.subtract(BFileHistoryTable.ONE_MILLISECOND), false, cx)
        .filter(lastRecord -> lastRecord instanceof BTrendRecord && lastRecord instanceof BINumeric)
        .orElse(null);
    }
  }

////////////////////////////////////////////////////////////////
// BQL query
////////////////////////////////////////////////////////////////
  public BObject bqlQuery(BOrd query)
  {
    return bqlQuery(query, null);
  }

  public BObject bqlQuery(BOrd query, Context cx)
  {
    if (history instanceof BFoxHistory)
    {
      BFoxHistorySpace historySpace = (BFoxHistorySpace)history.getSpace();

      return historySpace.bqlQuery(query, cx);
    }
    else
    {
      throw new UnresolvedException("Query is not remote.");
    }
  }

  //
  // Attributes
  //
  private final BIHistory history;
  private final BAbsTime startTime;
  private BAbsTime endTime;
  private ColumnList columns;
  private final IFilter filter;
  private BFacets tableFacets;
  private final Context cx;

  /**
   * Get a handle to the BIHistory instance that this BHistoryDeltaQuery was constructed against.
   */
  public BIHistory getHistory() { return history; }
}
