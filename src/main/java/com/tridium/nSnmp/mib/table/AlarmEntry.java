package com.tridium.nSnmp.mib.table;

import javax.baja.alarm.BAlarmRecord;

/**
 * A row of the agent's alarm table: an alarm record and its index. Its
 * columns are the variables an alarm trap carries, under ENTRY_OID.
 */
public class AlarmEntry
{
  public AlarmEntry(BAlarmRecord record, int index)
  {
    // The record must not be null: every column getter but getIndex reads it.
    this.record = record;
    this.index = index;
  }

  public BAlarmRecord getAlarmRecord() { return record; }

  public int getIndex() { return index; }

  /** The OID of a column of this row: ENTRY_OID.column.index. */
  public String getOid(int column) { return ENTRY_OID + "." + column + "." + index; }

  public String getSource() { return record.getSource().toString(); }

  public String getAlarmClass() { return record.getAlarmClass(); }

  public String getTimestamp() { return record.getTimestamp().toString(); }

  public String getSourceState() { return record.getSourceState(); }

  /**
   * The ack state is sent as the text "acked" or "unacked".
   */
  public String getAckState() { return record.isAcknowledged() ? "acked" : "unacked"; }

  public String getMessageText()
  {
    // An alarm without a msgText facet gives an empty message text.
    Object text = record.getAlarmFacet("msgText");
    return text == null ? "" : text.toString();
  }

  public static final String ENTRY_OID = "1.3.6.1.4.1.4131.1.8.2.1";

  /**
   * The column is the next-to-last arc: message text of row 5 is ENTRY_OID.7.5.
   */
  public static final int COL_INDEX = 1;
  public static final int COL_SOURCE = 2;
  public static final int COL_ALARM_CLASS = 3;
  public static final int COL_TIMESTAMP = 4;
  public static final int COL_SOURCE_STATE = 5;
  public static final int COL_ACK_STATE = 6;
  public static final int COL_MESSAGE_TEXT = 7;

  private final BAlarmRecord record;
  private final int index;
}
