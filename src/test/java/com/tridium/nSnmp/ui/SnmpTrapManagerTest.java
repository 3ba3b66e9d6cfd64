/*
 * Builds a station with an SNMP device and its alarm extension, opens the trap manager on that
 * extension and names a MIB through the MIB path dialog. Discovery then compiles the named MIB.
 * The first test checks that only the trap and the notification are found, adds both, and reads
 * back each resulting trap type's OID, types, variables, description and reference. The second
 * test breaks the MIB so it fails to compile and expects nothing to be found, then empties the
 * auto-loaded MIB list and expects the MIB compiler not to load.
 */
package com.tridium.nSnmp.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nSnmp.alarm.BSnmpAlarmDeviceExt;
import com.tridium.nSnmp.alarm.BTrapType;
import com.tridium.nSnmp.datatypes.BStringArray;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The trap manager discovers the traps and notifications of the MIBs the user named, and adds them as trap types of the device. */
class SnmpTrapManagerTest
{
  /**
   * One v1 TRAP-TYPE (onBattery, number 3 under the enterprise acme) and one NOTIFICATION-TYPE
   * (lowBattery at acme.0.7), plus plain OIDs and one OBJECT-TYPE that discovery must not list;
   * lowBattery's description runs over two lines with indentation.
   */
  static final String MIB =
    "ACME-UPS-MIB DEFINITIONS ::= BEGIN\nIMPORTS\n  enterprises FROM RFC1155-SMI\n  OBJECT-TYPE FROM RFC-1212\n" +
    "  TRAP-TYPE FROM RFC-1215\n  NOTIFICATION-TYPE FROM SNMPv2-SMI;\n" +
    "acme OBJECT IDENTIFIER ::= { enterprises 9999 }\nbattery OBJECT IDENTIFIER ::= { acme 1 }\n" +
    "charge OBJECT-TYPE\n  SYNTAX INTEGER (0..100)\n  ACCESS read-only\n  STATUS mandatory\n  DESCRIPTION \"Charge in percent.\"\n  ::= { battery 1 }\n" +
    "onBattery TRAP-TYPE\n  ENTERPRISE acme\n  VARIABLES { charge }\n  DESCRIPTION \"The UPS runs on its battery.\"\n  REFERENCE \"manual 4.2\"\n  ::= 3\n" +
    "notifs OBJECT IDENTIFIER ::= { acme 0 }\n" +
    "lowBattery NOTIFICATION-TYPE\n  OBJECTS { charge }\n  STATUS current\n  DESCRIPTION \"The battery is\n     low.\"\n  ::= { notifs 7 }\nEND\n";

  /**
   * Starts the station, loads a new manager on the Ups device's alarms extension, and puts the MIB
   * path into the dialog's mibs field before opening the dialog, so that discovery reads that
   * file.
   */
  static BSnmpTrapManager open(Path mib) throws Exception
  {
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Snmp com.tridium.nSnmp.BSnmpNetwork\n" +
      "add /Snmp/Ups com.tridium.nSnmp.BSnmpDevice\n" +
      "add /Snmp/Ups/alarms com.tridium.nSnmp.alarm.BSnmpAlarmDeviceExt\n" +
      "start\n"));
    BSnmpTrapManager mgr = new BSnmpTrapManager();
    mgr.loadValue(Sys.getStation().get("Snmp").asComponent().get("Ups").asComponent().get("alarms"));
    BMibPathDialog dialog = new BMibPathDialog(mgr);
    dialog.mibs.setText(mib.toString());
    dialog.open();
    return mgr;
  }

  @Test
  void trapsAndNotificationsAreDiscoveredAndAdded(@TempDir Path dir) throws Exception
  {
    Path mib = Files.writeString(dir.resolve("ACME-UPS-MIB.txt"), MIB);
    BSnmpTrapManager mgr = open(mib);
    mgr.getController().doDiscover(null);
    Object[] found = mgr.getLearn().getRoots();
    // Of the MIB's named symbols, only the TRAP-TYPE and the NOTIFICATION-TYPE become learn roots.
    assertEquals(2, found.length, "the trap and the notification, not the OIDs and the object");
    mgr.getController().doAdd(null);

    // storedTraps is the component the manager was loaded on, where doAdd places one BTrapType per
    // selected root, named after its symbol.
    BSnmpAlarmDeviceExt ext = (BSnmpAlarmDeviceExt)mgr.storedTraps;
    BTrapType trap = (BTrapType)ext.get("onBattery");
    // The v1 trap's OID is built from the enterprise, an extra 0 and the specific number:
    // 1.3.6.1.4.1.9999 for acme, then .0, then .3.
    assertEquals("1.3.6.1.4.1.9999.0.3", trap.getTrapOid());
    // Generic type 6 is the v1 enterpriseSpecific trap, with specific type 3 from "::= 3".
    assertEquals(6, trap.getGenericType());
    assertEquals(3, trap.getSpecificType());
    assertArrayEquals(new String[] { "charge" }, trap.getVariablesArray().getStrings());
    assertEquals("The UPS runs on its battery.", trap.getDescription());
    assertEquals("manual 4.2", trap.getReference());
    BTrapType notif = (BTrapType)ext.get("lowBattery");
    // The notification keeps its own OID, acme.0.7, and its specific type is that OID's last arc,
    // 7.
    assertEquals("1.3.6.1.4.1.9999.0.7", notif.getTrapOid());
    assertEquals(7, notif.getSpecificType());
    // The line break and the run of spaces inside the description collapse into a single space.
    assertEquals("The battery is low.", notif.getDescription());
    // Once added, each discovered root maps to a trap type through getExisting.
    assertNotNull(mgr.getLearn().getExisting(found[0]), "an added trap is known as existing");
    assertNotNull(mgr.getLearn().getExisting(found[1]), "an added notification is known as existing");
  }

  @Test
  void aMibThatDoesNotCompileDiscoversNothing(@TempDir Path dir) throws Exception
  {
    // Renaming the enterprise to a symbol that is defined nowhere makes the whole MIB fail to
    // compile.
    Path mib = Files.writeString(dir.resolve("BAD-MIB.txt"), MIB.replace("ENTERPRISE acme", "ENTERPRISE acmeGone"));
    BSnmpTrapManager mgr = open(mib);
    mgr.getController().doDiscover(null);
    assertEquals(0, mgr.getLearn().getRoots().length);

    // Emptying the auto-loaded MIB list leaves loadMibCompiler returning false for this manager
    // and device.
    BSnmpAutoMibOptions.getDefault().setAutoLoadedMibs(new BStringArray());
    assertFalse(BSnmpPointManager.loadMibCompiler(mgr, mgr.device), "nothing to compile while no MIB is named");
  }
}
