/*
 * Three groups of checks. Locking and opening go through a loopback port service added to a
 * station, and opening is done through BSerialHelper. A QNX port is locked without its lock
 * folder. The Ubuntu Core service lists ports from a map file at a fixed path in /tmp. The map
 * file is guarded by a file lock so that concurrent builds on the same machine do not overwrite
 * each other.
 */
package com.tridium.platSerial;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.serial.BISerialPort;
import javax.baja.serial.BSerialHelper;
import javax.baja.serial.PortClosedException;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.platSerial.qnx.BSerialPortQnx;
import com.tridium.platSerial.uc.BSerialPortPlatformServiceUbuntuCore;
import com.tridium.platSerial.uc.UbuntuCoreAccess;

/** Serial ports: ownership locks, opening through the port service, ports of this host. */
class SerialPortTest
{
  @Test
  void aPortHasOneOwnerAndAClosedHandleRefusesUse() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BLoopbackPort.BService ports = new BLoopbackPort.BService();
    BLoopbackPort com1 = new BLoopbackPort();
    // The port is registered under the name COM1 in a service added to the station, which is where
    // BSerialHelper looks up the name set on it.
    ports.add("COM1", com1);
    l.getStation().add("Ports", ports);

    BSerialHelper cfg = new BSerialHelper();
    cfg.setPortName("COM1");
    // Opening both locks the port with the owner name and opens it.
    BISerialPort h = cfg.open("netA");
    assertEquals("netA", com1.getOwner());
    assertTrue(com1.isOpen());
    // While netA holds the port, a second owner is denied.
    assertThrows(PortDeniedException.class, () -> cfg.open("netB"));

    h.close();
    // Closing the handle unlocks the port, so the owner reads "none", and closes it. The handle
    // then refuses stream access.
    assertEquals("none", com1.getOwner());
    assertFalse(com1.isOpen());
    assertThrows(PortClosedException.class, () -> h.getInputStream());
    assertThrows(PortDeniedException.class, com1::unlock, "not locked");

    cfg.setPortName("COM9");
    // A name no service holds gives PortNotFoundException.
    assertThrows(PortNotFoundException.class, () -> cfg.open("netA"));
  }

  @Test
  void qnxPortCannotBeLockedWithoutItsLockFolder()
  {
    BSerialPortQnx p = new BSerialPortQnx("/dev/ser1", 1);
    assertEquals("none", p.getOwner());
    // The lock fails with "Unable to create lock", and the owner stays "none", so a failed lock
    // leaves no partial ownership.
    PortDeniedException e = assertThrows(PortDeniedException.class, () -> p.lock("net"));
    assertTrue(e.getMessage().contains("Unable to create lock"), e.getMessage());
    assertEquals("none", p.getOwner());
  }

  @Test
  void ubuntuCoreListsThePortsOfItsMapInNumberOrder() throws Exception
  {
    // the map's path is fixed: builds running at once on this machine take turns with it
    java.nio.channels.FileChannel turn = java.nio.channels.FileChannel.open(Paths.get("/tmp/u_map.lock"),
      java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
    // lock blocks until any other holder releases the file; it is held until turn is closed in the
    // finally block.
    turn.lock();
    // Each line is a port name and an OS path, and the # line is skipped. The names come out
    // sorted by number, so COM10 follows COM2, where plain string order would put it first.
    Files.write(Paths.get("/tmp/u_map"), "# ports\nCOM10 /dev/ttyS9\nCOM2 /dev/ttyS1\nCOM1 /dev/ttyS0\n".getBytes());
    try
    {
      BSerialPortPlatformServiceUbuntuCore svc = new BSerialPortPlatformServiceUbuntuCore();
      // The platform check fails on this host, yet the listing still works from the map file.
      assertFalse(svc.isValidPlatform(), "no platform library here");
      assertArrayEquals(new String[] { "COM1", "COM2", "COM10" }, UbuntuCoreAccess.load(svc));
      assertArrayEquals(new String[] { "COM1", "COM2", "COM10" }, svc.getPortNames());
      // Getting the names created one child port per entry, each carrying its OS path from the
      // map.
      assertEquals("/dev/ttyS9", ((BSerialPort)svc.get("COM10")).getOsPortName());

      Files.write(Paths.get("/tmp/u_map"), "COM1 /dev/ttyS0 extra\n".getBytes());
      // A line with three fields makes the whole listing null rather than a partial list.
      assertNull(UbuntuCoreAccess.load(new BSerialPortPlatformServiceUbuntuCore()), "a bad line stops the listing");
    }
    finally
    {
      // The map is deleted before the lock is released, so the next holder starts without it.
      Files.deleteIfExists(Paths.get("/tmp/u_map"));
      turn.close();
    }
  }
}
