package com.tridium.history;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.collection.AbstractCursor;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BIHistory;
import javax.baja.history.BRolloverValue;
import javax.baja.history.BTrendRecord;
import javax.baja.history.HistoryCursor;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;

/**
 * Wraps a record cursor and replaces each numeric trend value with its difference from the
 * previous valid value, handling counter rollover; other records pass through unchanged.
 */
public class  DeltaCursor extends AbstractCursor<BHistoryRecord>
{
  /**
   * Constructor.
   *
   * @param cursor         The source cursor.
   * @param minValue       The minimum allowable value, or null if none.
   * @param maxValue       The maximum allowable value; if the current value is less than
   *                       the previous value, the difference in values will be computed using
   *                       this value.  This must not be null if rollover detection
   *                       is to be used.
   * @param referenceRecord The boundary record at or before the current range.  Will be null if there is no boundary record.
   * @param history The history that this cursor iterates records for.
   * @param cx A context used when looking up reference records.
   */
  public DeltaCursor(Cursor<BHistoryRecord> cursor, BRolloverValue minValue, BRolloverValue maxValue, BTrendRecord referenceRecord,
                     BIHistory history, Context cx)
  {
    this.cursor = cursor;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.referenceRecord = referenceRecord;
    this.history = history;
    this.cx = cx;
  }

  @Override
  public Context getContext()
  {
    // Built once and cached; repeated calls return the same context, or null again if construction
    // failed.
    if (cursorContext != null) return cursorContext;

    Context origContext = cursor.getContext();
    BHistoryRecord preRec = toDeltaRecord(BHistoryTimeQuery.getPreRecFromContext(origContext), history, cx);
    BHistoryRecord postRec = toDeltaRecord(BHistoryTimeQuery.getPostRecFromContext(origContext), history, cx);

    try
    {
      cursorContext = new DeltaCursorContext(origContext, HistoryCursor.makeBoundaryRecordFacets(preRec, postRec));
    }
    catch (IOException e)
    {
      // On failure the context stays null, so the next call retries the construction.
      LOG.log(Level.WARNING, "Failed to create context for DeltaCursor", e);
    }

    return cursorContext;
  }

  private static <T extends BTrendRecord & BINumeric> BHistoryRecord toDeltaRecord(BHistoryRecord record, BIHistory history, Context context)
  {
    if ((record instanceof BTrendRecord) && (record instanceof BINumeric))
    {
      final T recordBefore = BHistoryDeltaQuery.getReferenceRecord(history, record.getTimestamp(), context);

      // A boundary record needs its own predecessor to form a delta; with none, no boundary is
      // reported.
      if (recordBefore == null) return null; // Always null if record is first record

      final T numericRec = (T)record;
      // Works on a copy, so the boundary record held in the source context keeps its raw value.
      BTrendRecord replacementRec = (BTrendRecord)record.newCopy(true);

      replacementRec.set(replacementRec.getValueProperty(), BDouble.make(numericRec.getNumeric() - recordBefore.getNumeric()));
      BStatus status = BStatus.make(numericRec.getStatus().getBits() | recordBefore.getStatus().getBits(),
                                    BFacets.make(recordBefore.getStatus().getFacets(), numericRec.getStatus().getFacets()));

      replacementRec.setStatus(status);

      return replacementRec;
    }
    else
    {
      return record;
    }
  }

  protected boolean advanceCursor()
  {
    boolean retVal = cursor.next();
    if (retVal)     // Work to do
    {
      BHistoryRecord obj = cursor.get();
      if ((obj instanceof BTrendRecord) && (obj instanceof BINumeric))
      {
        BTrendRecord rec = (BTrendRecord)obj;
        double val = ((BINumeric) obj).getNumeric();
        BStatus stat = rec.getStatus();
        // Without a reference record the first record only seeds the baseline and is skipped, so N
        // input records yield N-1 deltas.
        if (firstRecord)
        {
          firstRecord = false;

          // A reference record from before the range lets the first in-range record produce a
          // delta rather than be dropped.
          if ((referenceRecord instanceof BTrendRecord) && (referenceRecord instanceof BINumeric))   // If a boundary record exists, initialize to it.
          {
            lastValue = ((BINumeric)referenceRecord).getNumeric();
            lastStatus = referenceRecord.getStatus();
          }
          else
          {
            lastValue = val;
            lastStatus = stat;

            // Recurses through next() so the caller receives the second record's delta instead of
            // the seed record.
            return next();
          }
        }

        double deltaVal;
        // Rollover math is applied only when maxValue is set and specified and the value went
        // down; otherwise a drop yields a negative delta.
        if ((maxValue != null) && !maxValue.getUnspecified() && (val < lastValue))
        {
          double min = 0.0;
          if ((minValue != null) && !minValue.getUnspecified())
          {
            min = minValue.getValue();
          }
          // Rollover: the value wrapped past maxValue back toward min. Example: max 100, min 0,
          // last 95, val 3 gives (100-95)+3-0 = 8.
          deltaVal = (maxValue.getValue() - lastValue) + val - min;
        }
        else
        {
          deltaVal = val - lastValue;
        }

        // The delta carries the union of both statuses' bits, with the current record's facets
        // taking precedence over the previous ones.
        BStatus status = BStatus.make(stat.getBits()|lastStatus.getBits(),
                                      BFacets.make(lastStatus.getFacets(), stat.getFacets()));
        // A NaN sample still yields a (NaN) delta, but it never becomes the new baseline, so the
        // next valid sample is measured against the last valid one.
        if (!Double.isNaN(val))
        {
          lastValue = val;
          lastStatus = stat;
        }
        // The source record is modified in place; the cursor does not copy it before replacing its
        // value.
        rec.set(rec.getValueProperty(), BDouble.make(deltaVal));
        rec.setStatus(status);
        iteratorRec = rec;
      }
      else if (obj instanceof BHistoryRecord)
      {
        // It's an unexpected type - we'll just pass it up.
        iteratorRec = (BHistoryRecord)obj;
      }
      else
      {
        // It's not a record - we can't provide the data, so end the iteration.
        retVal = false;
      }
    }

    return retVal;
  }

  /**
   * This cursor never yields components.
   */
  public boolean nextComponent()
  {
    return false;
  }

  @Override
  protected BHistoryRecord doGet()
  {
    return iteratorRec;
  }

  protected void closeCursor()
  {
    cursor.close();
  }

  private static class DeltaCursorContext extends BasicContext
  {
    public DeltaCursorContext(Context base, BFacets boundaryRecordFacets)
    {
      super(base, boundaryRecordFacets);

      if (base != null)
      {
        BFacets baseFacets = base.getFacets();

        if (baseFacets != null)
        {
          BFacets boundaryFacets = (boundaryRecordFacets != null) ? boundaryRecordFacets : BFacets.NULL;

          // The base context's raw boundary records must not leak through; when no delta boundary
          // could be made, the inherited facet is removed rather than kept.
          if ((baseFacets.get(PRE_HISTORY_REC_FACET) != null) && (boundaryFacets.get(PRE_HISTORY_REC_FACET) == null))
          {
            facets = BFacets.makeRemove(facets, PRE_HISTORY_REC_FACET);
          }
          if ((baseFacets.get(POST_HISTORY_REC_FACET) != null) && (boundaryFacets.get(POST_HISTORY_REC_FACET) == null))
          {
            facets = BFacets.makeRemove(facets, POST_HISTORY_REC_FACET);
          }
        }
      }
    }
  }

  private static final Logger LOG = Logger.getLogger("history");

  private static final String PRE_HISTORY_REC_FACET = "historyCursorPreRec";
  private static final String POST_HISTORY_REC_FACET = "historyCursorPostRec";

  private final Cursor<BHistoryRecord> cursor;
  private final BRolloverValue minValue;
  private final BRolloverValue maxValue;
  private final BTrendRecord referenceRecord;
  private final BIHistory history;
  private final Context cx;
  private BHistoryRecord iteratorRec;
  private boolean firstRecord = true;
  private double lastValue = Double.NaN;
  private BStatus lastStatus = BStatus.DEFAULT;

  private volatile Context cursorContext;
}
