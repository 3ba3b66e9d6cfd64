/*
 * Loads the example io-boards station once for every test and keeps the script's printed output.
 * The ndio network is unlicensed, so its printed action failures and its stopped state are
 * checked, along with the nrio modules and their relays, the Io34 output defaults and the edge I/O
 * platform service. One test opens a loopback socket that answers request lines from a map and
 * points the ndio daemon port property at it. Against that socket it runs board discovery,
 * initialises and pings a board, changes the config code to force a failed ping and a reboot
 * request, and writes relay values.
 */
package com.tridium.ndio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.tridium.platEdgeIo.BEdgeIoPlatformServiceQnx;
import com.tridium.platform.BSystemPlatformService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tridium.ndio.learn.BNdioBoardDiscoveryJob;
import com.tridium.ndio.learn.BNdioBoardEntry;

/**
 * The part's station: the ndio network stays behind its licence and finds no daemon; behind the
 * refusal, discovery and the board's ping run against a loopback ndio daemon.
 */
class IoBoardsStationTest
{
  /**
   * Shared by every test: the launcher holds the station, and text is everything the script
   * printed.
   */
  static Launcher launcher;
  static String text;

  /**
   * The daemon port property is cleared first so that the script's network finds no daemon; the
   * error count of the script has to be zero.
   */
  @BeforeAll
  static void station() throws Exception
  {
    System.clearProperty("ndio.daemon.port");
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    launcher = new Launcher(new PrintStream(buf, true, "UTF-8"));
    int errors = launcher.run(Files.newBufferedReader(Paths.get("examples/io-boards.station")));
    text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
  }

  /**
   * Clears the port property the loopback daemon set and stops the shared station.
   */
  @AfterAll
  static void stop() { System.clearProperty("ndio.daemon.port"); launcher.getStation().stop(); }

  @Test
  void networkAndItsActionsStayBehindTheLicence() throws Exception
  {
    BNdioNetwork net = (BNdioNetwork)BOrd.make("slot:/Drivers/NdioNetwork").get();
    assertFalse(net.isRunning(), "an unlicensed network must not start");
    // Each of these actions is run by the script and has to print a FeatureNotLicensedException
    // failure line.
    for (String action : new String[] { "/Drivers/NdioNetwork.ping", "/Drivers/NdioNetwork.submitDiscoveryJob", "/Drivers/NdioNetwork/Board1/points.submitDiscoveryJob", "/Drivers/NdioNetwork/Board1/points/Count2.recalcRate" })
      assertTrue(text.contains(action + " failed: javax.baja.license.FeatureNotLicensedException"), text);
    // The network is not down, because a failed ping would have marked it down.
    assertFalse(net.isDown(), "no ping ran");
  }

  @Test
  void nrioModuleWithoutItsLinkFailsItsPingAndKeepsItsRelay()
  {
    com.tridium.nrio.BNrio16Module io = (com.tridium.nrio.BNrio16Module)BOrd.make("slot:/Drivers/NrioNetwork/Io16").get();
    assertTrue(io.isDown());
    assertEquals("no I/O status from the module", io.getHealth().getLastFailCause());
    // The relays read back as a bit mask: RO1 alone gives 1, and below ro2 alone gives 2.
    assertEquals(1, io.getDoValues(), "RO1 set by the script");
  }

  @Test
  void inputOutputModuleSetsItsRelayAndDualDeviceFailsItsPing()
  {
    com.tridium.nrio.BNrioInputOutputModule io = (com.tridium.nrio.BNrioInputOutputModule)BOrd.make("slot:/Drivers/NrioNetwork/IoModule").get();
    assertEquals(2, io.getDoValues(), "ro2 set by the script");
    com.tridium.nrio.BNrioDualDevice dual = (com.tridium.nrio.BNrioDualDevice)BOrd.make("slot:/Drivers/NrioNetwork/Dual").get();
    assertTrue(dual.isDown());
    assertEquals("no I/O status from the module", dual.getHealth().getLastFailCause());
    // A 22-byte status buffer is passed, and the read returns false.
    assertFalse(dual.readIoStatus(new byte[22]), "polling disabled by the script");
  }

  @Test
  void io34OutputDefaultsTakeTheFailsafeTimeoutsAndBuildBothBoardsFrames()
  {
    com.tridium.nrio.BNrio34Module io = (com.tridium.nrio.BNrio34Module)BOrd.make("slot:/Drivers/NrioNetwork/Io34").get();
    com.tridium.nrio.components.BIo34OutputDefaultValues d = (com.tridium.nrio.components.BIo34OutputDefaultValues)io.get("outputDefaults");
    assertEquals(600, d.getStartupTimeout());
    assertEquals(8, d.getCommLossTimeout());
    // One frame for each board: index 0 is the primary board and index 1 the secondary.
    byte[][] frames = io.getOutputDefaults();
    assertEquals(0, frames[0][0]);
    assertEquals(2, frames[1][0], "do7 is the secondary board's second relay");
    // The analog value spreads over 12 bits: byte 2's low nibble is the high part and byte 3 the
    // low byte, so 2047 is 0x7FF, nibble 7 and byte 0xFF.
    assertEquals(2047, ((frames[0][2] & 0x0F) << 8) | (frames[0][3] & 0xFF), "ao2 at 5 V");
  }

  @Test
  void discoveryAndPingOnALoopbackDaemon() throws Exception
  {
    // The daemon thread reads this map while the test changes it, so it is a concurrent map; keys
    // are request lines exactly as the daemon receives them.
    Map<String, String> answers = new ConcurrentHashMap<>(Map.of(
      "daemonOk", "ok", "ioType 0", "1", "ioConfigState 0", "2", "configCode 0", "7",
      "firmwareIntf 0", "3", "firmwareBuild 0", "12", "calibrated 0", "1"));
    // Closing the server socket at the end of the try ends the daemon thread's accept loop.
    try (ServerSocket ss = daemon(answers))
    {
      BNdioNetwork net = (BNdioNetwork)BOrd.make("slot:/Drivers/NdioNetwork").get();
      BNdioBoardDiscoveryJob job = new BNdioBoardDiscoveryJob(net);
      // run is called directly, so discovery finishes before the checks below.
      job.run(null);
      BNdioBoardEntry[] found = job.getChildren(BNdioBoardEntry.class);
      assertEquals(1, found.length, "only io port 1 answers");
      assertEquals(1, found[0].getIoPort());
      // The firmware version joins firmwareIntf 3 and firmwareBuild 12 with a dot.
      assertEquals("3.12", found[0].getFirmwareVersion());
      assertEquals(4, found[0].getUiCount());
      assertEquals(2, found[0].getBoCount());

      BNdioBoard board = (BNdioBoard)BOrd.make("slot:/Drivers/NdioNetwork/Board1").get();
      // initDevice reads the board's calibrated flag, config code and output counts from the
      // daemon's answers.
      board.initDevice();
      assertTrue(board.getCalibrated());
      assertEquals("7", board.getConfigCode());
      assertEquals(1, board.getAoCount());
      // The recording service is added under Services as SystemService, so a reboot request from
      // the ping monitor reaches its latch rather than the platform.
      RecordingSystemService sys = new RecordingSystemService();
      ((javax.baja.sys.BComponent)BOrd.make("slot:/Services").get()).add("SystemService", sys);
      board.doPing();
      assertFalse(board.isDown());

      // the board now reports another config code: its ping fails and only a reboot brings it back
      answers.put("configCode 0", "9");
      board.doPing();
      assertTrue(board.isDown());
      assertTrue(board.getRebootConditionMet());
      assertEquals("ndio processor @ 0 changed its config code", board.getHealth().getLastFailCause());
      // the ping monitor alerts and reboots the station through the system platform service
      assertTrue(sys.rebooted.await(5, TimeUnit.SECONDS), "reboot requested");
      BNdioPingMonitor monitor = (BNdioPingMonitor)net.getMonitor();
      // The monitor counts exactly one reboot request for the changed config code.
      assertEquals(1, monitor.getTotalRebootRequests());
      assertTrue(board.getStatus().isAlarm());

      // the relay output goes through the daemon: which board channel, and an unknown one refused
      answers.put("write 0 3 2 1", "ok");
      board.writeValue(3, 2, 1);
      // No answer is mapped for this request line, so the daemon replies with an error line and
      // writeValue throws an IOException.
      assertThrows(java.io.IOException.class, () -> board.writeValue(3, 3, 1));
    }
  }

  @Test
  void edgeIoServiceKeepsItsDefaultsAndFindsNoDriver() throws Exception
  {
    BEdgeIoPlatformServiceQnx svc = (BEdgeIoPlatformServiceQnx)BOrd.make("slot:/Services/EdgeIoPlatformService").get();
    // Outside the platform it is built for, the service reports an invalid platform and no running
    // process.
    assertFalse(svc.isValidPlatform());
    assertFalse(svc.isAceRunning());
    assertThrows(Exception.class, svc::driverInit, "no edge I/O driver or its daemon here");
    // The defaults file is written under the protected station home's export folder, which has to
    // exist first.
    new java.io.File(Sys.getProtectedStationHome(), "export").mkdirs();
    svc.ioDefaultsFileWrite(new byte[] { 1, 2, 3 });
    assertArrayEquals(new byte[] { 1, 2, 3 }, svc.ioDefaultsFileRead());
    // No point description file has been written, so reading it throws.
    assertThrows(Exception.class, svc::pointDescriptionFileRead);
  }

  /** A system platform service whose reboot is only recorded. */
  public static class RecordingSystemService extends BSystemPlatformService
  {
    /**
     * Counted down once by reboot; the test waits on it with a timeout instead of expecting the
     * call to have happened already.
     */
    final CountDownLatch rebooted = new CountDownLatch(1);
    public void reboot() { rebooted.countDown(); }
    public Type getType() { return TYPE; }
    /**
     * The type is loaded from this class so the service can be added to the station like any other
     * component.
     */
    public static final Type TYPE = Sys.loadType(RecordingSystemService.class);
  }

  /** A loopback ndio daemon: one request line, the answer from the map or an error. */
  static ServerSocket daemon(Map<String, String> answers) throws Exception
  {
    ServerSocket ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    System.setProperty("ndio.daemon.port", String.valueOf(ss.getLocalPort()));
    Thread t = new Thread(() -> {
      // Once the server socket is closed, accept throws, the exception is ignored and the loop
      // test ends the thread.
      while (!ss.isClosed())
      {
        try (Socket s = ss.accept())
        {
          // Reads a single request line per connection and answers it with one line: the mapped
          // reply, or "error unknown" followed by the request.
          String req = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
          new PrintWriter(s.getOutputStream(), true).println(answers.getOrDefault(req, "error unknown " + req));
        }
        catch (Exception e) {}
      }
    });
    // As a daemon thread it cannot keep the JVM alive after the tests finish.
    t.setDaemon(true);
    t.start();
    return ss;
  }
}
