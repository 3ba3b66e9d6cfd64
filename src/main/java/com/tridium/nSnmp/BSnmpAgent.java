package com.tridium.nSnmp;

import com.tridium.nSnmp.datatypes.BCreateMibParameters;
import com.tridium.nSnmp.datatypes.BSnmpVersions;
import com.tridium.nSnmp.messages.AlarmTrap;
import com.tridium.nSnmp.mib.table.AlarmEntry;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's own SNMP agent, one per network: it holds the USM user and
 * VACM tables and is always reachable.
 */
@NiagaraType
@NiagaraAction(name = "createMib", parameterType = "BCreateMibParameters", defaultValue = "new BCreateMibParameters()", returnType = "BString", flags = Flags.HIDDEN)
public class BSnmpAgent
  extends BSnmpDevice
{
  @Generated
  public static final Action createMib = newAction(Flags.HIDDEN, new BCreateMibParameters(), null);
  @Generated
  public BString createMib(BCreateMibParameters v) { return (BString)invoke(createMib, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpAgent.class);

  /** The agent is this station. */
  public void doPing() { pingOk(); }

  /**
   * The MIB of what this agent sends: the station's alarm table, whose columns its alarm traps
   * carry, and the alarm trap itself (SnmpTrap's enterprise and specific type in v1, its
   * snmpTrapOID in v2c and v3), written as a module of the given name in the MIB language of the
   * given version (SMIv1 for v1, SMIv2 else).
   */
  public BString doCreateMib(BCreateMibParameters p)
  {
    boolean v1 = p.getVersion() == BSnmpVersions.v1;
    String access = v1 ? "ACCESS" : "MAX-ACCESS";
    String status = v1 ? "mandatory" : "current";
    StringBuilder sb = new StringBuilder();
    sb.append(p.getFileName()).append(" DEFINITIONS ::= BEGIN\n\nIMPORTS\n");
    if (v1) sb.append("    enterprises FROM RFC1155-SMI\n    OBJECT-TYPE FROM RFC-1212\n    TRAP-TYPE FROM RFC-1215;\n\n");
    else sb.append("    OBJECT-TYPE, NOTIFICATION-TYPE, Integer32, enterprises FROM SNMPv2-SMI;\n\n");
    sb.append("stationAgent OBJECT IDENTIFIER ::= { enterprises 4131 1 }\n");
    sb.append("stationAlarms OBJECT IDENTIFIER ::= { stationAgent 8 }\n\n");
    sb.append("alarmTable OBJECT-TYPE\n    SYNTAX SEQUENCE OF AlarmEntry\n    ").append(access).append(" not-accessible\n    STATUS ")
      .append(status).append("\n    DESCRIPTION \"The station's alarms, as its alarm traps carry them.\"\n    ::= { stationAlarms 2 }\n\n");
    sb.append("alarmEntry OBJECT-TYPE\n    SYNTAX AlarmEntry\n    ").append(access).append(" not-accessible\n    STATUS ")
      .append(status).append("\n    DESCRIPTION \"An alarm.\"\n    INDEX { alarmIndex }\n    ::= { alarmTable 1 }\n\n");
    sb.append("AlarmEntry ::= SEQUENCE {\n");
    for (int c = 1; c < COLUMNS.length; c++)
      sb.append("    ").append(COLUMNS[c][0]).append(' ').append(syntax(c, v1)).append(c < COLUMNS.length - 1 ? ",\n" : "\n}\n\n");
    for (int c = 1; c < COLUMNS.length; c++)
      sb.append(COLUMNS[c][0]).append(" OBJECT-TYPE\n    SYNTAX ").append(syntax(c, v1)).append("\n    ").append(access)
        .append(" read-only\n    STATUS ").append(status).append("\n    DESCRIPTION \"").append(COLUMNS[c][1])
        .append("\"\n    ::= { alarmEntry ").append(c).append(" }\n\n");
    StringBuilder vars = new StringBuilder();
    for (int c = 1; c < COLUMNS.length; c++) vars.append(c > 1 ? ", " : "").append(COLUMNS[c][0]);
    if (v1)
      sb.append("stationAlarm TRAP-TYPE\n    ENTERPRISE stationAgent\n    VARIABLES { ").append(vars)
        .append(" }\n    DESCRIPTION \"A station alarm.\"\n    ::= ").append(AlarmTrap.ALARM_SPECIFIC_TYPE).append("\n\n");
    else
      sb.append("stationAlarm NOTIFICATION-TYPE\n    OBJECTS { ").append(vars)
        .append(" }\n    STATUS current\n    DESCRIPTION \"A station alarm.\"\n    ::= { stationAlarms 1 }\n\n");
    sb.append("END\n");
    return BString.make(sb.toString());
  }

  private static String syntax(int column, boolean v1)
  {
    return column == AlarmEntry.COL_INDEX ? (v1 ? "INTEGER" : "Integer32") : "OCTET STRING";
  }

  /** The alarm table's columns by number (AlarmEntry's), with their names and descriptions. */
  private static final String[][] COLUMNS = {
    null,
    { "alarmIndex", "The alarm's row in the table." },
    { "alarmSource", "The alarm's source." },
    { "alarmClass", "The alarm class that routed the alarm." },
    { "alarmTimestamp", "When the alarm was raised." },
    { "alarmSourceState", "The state of the source." },
    { "alarmAckState", "acked or unacked." },
    { "alarmMessageText", "The alarm's message text." } };
}
