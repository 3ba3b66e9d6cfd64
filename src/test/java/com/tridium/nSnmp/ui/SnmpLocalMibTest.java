/*
 * Starts a station holding an SNMP network and its local agent, and runs the agent's create-MIB
 * menu command with the local MIB file set to mibs/STATION-MIB under the station home. It compiles
 * the written file and checks the stationAlarm trap's enterprise, number and variables against the
 * alarm table's columns. It then asks the agent directly for a v2c MIB, writes that string to a
 * temporary file and checks the same symbol as a notification.
 */
package com.tridium.nSnmp.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nSnmp.BSnmpAgent;
import com.tridium.nSnmp.datatypes.BCreateMibParameters;
import com.tridium.nSnmp.datatypes.BSnmpVersions;
import com.tridium.nSnmp.mib.table.AlarmEntry;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibSymbol;
import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.snmp.SnmpNotificationType;
import net.percederberg.mibble.snmp.SnmpTrapType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The local agent's create-MIB command writes a MIB that compiles and names the alarm trap the agent sends, with its variables. */
class SnmpLocalMibTest
{
  /**
   * Scans every symbol of the MIB for the one named stationAlarm, and returns null if the MIB has
   * none.
   */
  static MibValueSymbol alarm(Mib mib)
  {
    for (MibSymbol s : mib.getAllSymbols()) if (s.getName().equals("stationAlarm")) return (MibValueSymbol)s;
    return null;
  }

  /**
   * Turns each value into its dotted string form so that lists of OIDs can be compared as plain
   * strings.
   */
  static List<String> oids(List<MibValue> values)
  {
    List<String> l = new ArrayList<>();
    for (MibValue v : values) l.add(v.toString());
    return l;
  }

  @Test
  void theCreatedMibNamesTheAlarmTrap(@TempDir Path dir) throws Exception
  {
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Snmp com.tridium.nSnmp.BSnmpNetwork\nadd /Snmp/LocalAgent com.tridium.nSnmp.BSnmpAgent\nstart\n"));
    BSnmpAgent agent = (BSnmpAgent)Sys.getStation().get("Snmp").asComponent().get("LocalAgent");
    // The command writes into the station home's mibs folder, so the folder must exist before it
    // runs.
    new File(Sys.getStationHome(), "mibs").mkdirs();
    // The path is read relative to the station home, which is where the compile below finds the
    // file.
    BSnmpAutoMibOptions.getDefault().setLocalMibFile("/mibs/STATION-MIB");
    // CreateMibCommand is an inner class, so it is created through the menu agent's INSTANCE;
    // doInvoke runs it just as the menu would.
    BSnmpLocalDeviceMenuAgent.INSTANCE.new CreateMibCommand(new BWidget(), agent).doInvoke();

    List<String> columns = new ArrayList<>();
    // The expected variables are the alarm entry's columns from COL_INDEX to COL_MESSAGE_TEXT
    // inclusive, each written as ENTRY_OID plus "." and the column number.
    for (int c = AlarmEntry.COL_INDEX; c <= AlarmEntry.COL_MESSAGE_TEXT; c++) columns.add(AlarmEntry.ENTRY_OID + "." + c);
    Mib mib = MibsUtil.compile(null, new File(Sys.getStationHome(), "mibs/STATION-MIB").getPath());
    assertEquals("STATION-MIB", mib.getName());
    SnmpTrapType trap = (SnmpTrapType)alarm(mib).getType();
    assertEquals("1.3.6.1.4.1.4131.1", trap.getEnterprise().toString(), "the enterprise the agent's v1 traps carry");
    // In a v1 TRAP-TYPE the symbol's value is the specific trap number, here 1.
    assertEquals("1", alarm(mib).getValue().toString());
    assertEquals(columns, oids(trap.getVariables()), "the variables an alarm trap carries");

    // The v2c MIB comes straight from createMib, whose result is written to a file by hand so that
    // it can be compiled like the first one.
    BCreateMibParameters v2 = new BCreateMibParameters();
    v2.setFileName("STATION-V2-MIB");
    v2.setVersion(BSnmpVersions.v2c);
    Path file = Files.writeString(dir.resolve("STATION-V2-MIB"), agent.createMib(v2).getString());
    mib = MibsUtil.compile(null, file.toString());
    assertEquals("1.3.6.1.4.1.4131.1.8.1", alarm(mib).getValue().toString(), "the snmpTrapOID of the agent's v2c traps");
    // The v2c NOTIFICATION-TYPE has to list the same columns as OBJECTS that the v1 trap lists as
    // VARIABLES.
    assertEquals(columns, oids(((SnmpNotificationType)alarm(mib).getType()).getObjects()));
  }
}
