/*
 * Runs a station script that builds an ACE edge network with one NRIO trunk next to a serial port
 * service holding COM1. It then checks that switching ACE on claims COM1 for the network and
 * writes an enable file naming the port's OS device, and that switching it off releases the port
 * and deletes the file. A second test checks that the network refuses a second trunk.
 */
package com.tridium.aceEdge;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platSerial.BSerialPort;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

/** The edge network hands its trunk to ACE (claims the port, writes the enable file) and takes it back. */
class AceEdgeNetworkTest
{
  @Test
  void trunkClaimsItsPortForAceAndGivesItBack() throws Exception
  {
    // Script output goes to a throwaway buffer, so only the return value of run is checked.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true));
    // run must return zero, so every script line, including start, has to succeed.
    assertEquals(0, l.run(new StringReader(String.join("\n",
      "add /Services javax.baja.util.BFolder",
      "add /Services/AceIpc com.tridium.platAceIpc.BAceIpcPlatformService",
      "add /Services/SerialPorts com.tridium.platSerial.uc.BSerialPortPlatformServiceUbuntuCore",
      "add /Services/SerialPorts/COM1 com.tridium.platSerial.npsdk.BSerialPortNpsdk",
      "set /Services/SerialPorts/COM1.osPortName /dev/ttyS1",
      "add /AceEdge com.tridium.aceEdge.BAceEdgeNetwork",
      "add /AceEdge/Trunk com.tridium.aceEdge.BNrioTrunk",
      "set /AceEdge/Trunk.useAceNrio true",
      "start"))));
    BAceEdgeNetwork net = (BAceEdgeNetwork)l.getStation().get("AceEdge");
    assertTrue(net.isRunning());
    BSerialPort port = (BSerialPort)((javax.baja.sys.BComponent)l.getStation().get("Services")).get("SerialPorts").asComponent().get("COM1");
    // verifyAce writes this file under the protected station home, so its directory is created
    // first.
    File enable = new File(Sys.getProtectedStationHome(), "ace/enableNrio");
    enable.getParentFile().mkdirs();

    // With true, the port owner becomes the network's name and the file holds "1," followed by the
    // osPortName the script set on COM1.
    net.verifyAce(null, true);
    assertEquals("AceEdge", port.getOwner());
    assertEquals("1,/dev/ttyS1", new String(Files.readAllBytes(enable.toPath()), "UTF-8"));

    // With false, the owner returns to "none" and the enable file is removed, not just emptied.
    net.verifyAce(null, false);
    assertEquals("none", port.getOwner());
    assertFalse(enable.exists());
    assertNotNull(net.getNetworkKitRegistry(), "the catalog ships with the module");
  }

  @Test
  void takesOneTrunk()
  {
    BAceEdgeNetwork net = new BAceEdgeNetwork();
    net.add("Trunk", new BNrioTrunk());
    // The rejected add must leave exactly one trunk and set the network's fault cause to the limit
    // message.
    assertThrows(javax.baja.sys.IllegalChildException.class, () -> net.add("Trunk2", new BNrioTrunk()));
    assertEquals(1, net.getChildren(BNrioTrunk.class).length);
    assertEquals("An ACE edge network takes at most 1 remote I/O trunk(s)", net.getFaultCause());
  }
}
