/*
 * Builds and sends the trap for one station alarm entry, addressed either through the network or
 * to a single recipient. Each constructor picks the trap's generic and specific type by whether an
 * entry is given, then addEntry adds that entry's columns as trap variables.
 */
package com.tridium.nSnmp.messages;

import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.mib.table.AlarmEntry;
import com.tridium.nSnmp.services.BSnmpRecipient;

/**
 * The trap sent for a station alarm: enterprise specific, carrying the
 * columns of the alarm's entry. Without an entry it is a cold start trap.
 */
public class AlarmTrap
  extends SnmpTrap
{
  public AlarmTrap(BSnmpNetwork snmp, AlarmEntry entry)
  {
    // With an entry the trap is enterprise specific with specific type 1; with null it is a cold
    // start trap with specific type 0.
    super(snmp, entry == null ? COLD_START : ENTERPRISE_SPECIFIC, entry == null ? 0 : ALARM_SPECIFIC_TYPE);
    addEntry(entry);
  }

  public AlarmTrap(BSnmpRecipient recipient, AlarmEntry entry)
  {
    super(recipient, entry == null ? COLD_START : ENTERPRISE_SPECIFIC, entry == null ? 0 : ALARM_SPECIFIC_TYPE);
    addEntry(entry);
  }

  /**
   * A null entry is still stored, so getEntry returns null and no variables are added; otherwise
   * the index goes as an integer and the other six columns as strings, each under its own column
   * OID.
   */
  private void addEntry(AlarmEntry entry)
  {
    this.entry = entry;
    if (entry == null) return;
    addIntegerVariable(entry.getOid(AlarmEntry.COL_INDEX), entry.getIndex());
    addStringVariable(entry.getOid(AlarmEntry.COL_SOURCE), entry.getSource());
    addStringVariable(entry.getOid(AlarmEntry.COL_ALARM_CLASS), entry.getAlarmClass());
    addStringVariable(entry.getOid(AlarmEntry.COL_TIMESTAMP), entry.getTimestamp());
    addStringVariable(entry.getOid(AlarmEntry.COL_SOURCE_STATE), entry.getSourceState());
    addStringVariable(entry.getOid(AlarmEntry.COL_ACK_STATE), entry.getAckState());
    addStringVariable(entry.getOid(AlarmEntry.COL_MESSAGE_TEXT), entry.getMessageText());
  }

  public AlarmEntry getEntry() { return entry; }

  public static void sendAlarmTrap(BSnmpNetwork snmp, AlarmEntry entry)
  {
    new AlarmTrap(snmp, entry).send();
  }

  public static void sendAlarmTrap(BSnmpRecipient recipient, AlarmEntry entry)
  {
    new AlarmTrap(recipient, entry).send();
  }

  public static final int ALARM_SPECIFIC_TYPE = 1;

  private AlarmEntry entry;
}
