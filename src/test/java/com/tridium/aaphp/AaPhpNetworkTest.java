/*
 * Drives the trunk network's jobs and managers end to end against a fake PHP that answers on a
 * loopback serial port. Each test sets php to map a request line to a reply, with null meaning
 * silence, then runs a job or manager and checks the requests heard, the job state and the learned
 * results. start builds and starts a station with the port, a job service and one star device at
 * address 5. fakePhp runs on a daemon thread until teardown sets stop.
 */
package com.tridium.aaphp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.file.BIFile;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBlob;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Launcher;
import javax.baja.sys.Subscriber;
import javax.baja.ui.file.BFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.aaphp.datatypes.BAaPhpGatherSetupInfoJobParam;
import com.tridium.aaphp.datatypes.BAaPhpLearnDeviceEntry;
import com.tridium.aaphp.datatypes.BAaPhpLearnDevicesParameter;
import com.tridium.aaphp.datatypes.BAaPhpLearnStarPointsParam;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpSendFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;
import com.tridium.aaphp.job.BAaPhpLearnDevicesJob;
import com.tridium.aaphp.point.BAaPhpStarProxyExt;
import com.tridium.aaphp.ui.AaPhpExaminePointDiscoveryCommand;
import com.tridium.aaphp.ui.BAaPhpDeviceManager;
import com.tridium.aaphp.ui.BAaPhpStarPointManager;
import com.tridium.aaphp.ui.BAaPhpVisualDiffPane;
import com.tridium.aaphp.job.BAaPhpLearnStarPointsJob;
import com.tridium.aaphp.job.BAaPhpVirtualTerminalJob;
import com.tridium.aaphp.util.AaPhpOrdParser;
import com.tridium.platSerial.BLoopbackPort;
import com.tridium.ui.file.BNFileChooser;

/** The PHP trunk's jobs against a fake PHP on a loopback serial port. */
class AaPhpNetworkTest
{
  BLoopbackPort port = new BLoopbackPort();
  BAaPhpNetwork net = new BAaPhpNetwork();
  BAaPhpStarDevice star = new BAaPhpStarDevice();
  Launcher launcher;
  /**
   * These fields are shared between the test thread and the fake's thread: heard is a
   * copy-on-write list, and php and stop are volatile so the reader loop sees a test's changes.
   */
  final List<String> heard = new CopyOnWriteArrayList<>();
  volatile UnaryOperator<String> php = r -> null;
  volatile boolean stop;

  @BeforeEach
  void start() throws Exception
  {
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BLoopbackPort.BService ports = new BLoopbackPort.BService();
    ports.add("COM3", port);
    launcher.getStation().add("Ports", ports);
    launcher.getStation().add("Jobs", new BJobService());
    net.getSerialPortConfig().setPortName("COM3");
    // Requests the fake leaves unanswered time out after 200 ms, which keeps scans over absent
    // units short.
    net.setResponseTimeout(BRelTime.make(200));
    star.setAddress(5);
    net.add("Star5", star);
    launcher.getStation().add("Php", net);
    // The station must start with exit code 0 before the fake's thread begins reading.
    assertEquals(0, launcher.run(new StringReader("start")));
    Thread t = new Thread(this::fakePhp);
    t.setDaemon(true);
    t.start();
  }

  @AfterEach
  void stop() { stop = true; launcher.getStation().stop(); }

  /** The PHP's end: reads a request up to its carriage return (an SF request and its bytes whole), answers it. */
  void fakePhp()
  {
    try
    {
      StringBuilder req = new StringBuilder();
      while (!stop)
      {
        // A negative value means no byte arrived, so the loop rechecks stop.
        int b = port.take(50);
        if (b < 0) continue;
        if (b != '\r') { req.append((char)b); continue; }
        // An SF request ends with its byte count. After the carriage return, that many bytes plus
        // one more are read and the last byte is dropped. For example, "5 SF A:PROG.SPL;1 5" reads
        // six more bytes, and heard gets the request, a carriage return and "hello".
        java.util.regex.Matcher sf = java.util.regex.Pattern.compile("\\d+ SF \\S+ (\\d+)").matcher(req);
        if (sf.matches())
        {
          req.append('\r');
          for (int n = Integer.parseInt(sf.group(1)) + 1; n > 0; n--) req.append((char)port.take(1000));
          req.setLength(req.length() - 1);
        }
        heard.add(req.toString());
        String rsp = php.apply(req.toString());
        req.setLength(0);
        if (rsp != null) port.send(rsp.getBytes());
      }
    }
    catch (Exception e) {}
  }

  BJob run(BOrd ord) throws Exception
  {
    BJob job = (BJob)ord.get();
    job.join(10000);
    return job;
  }

  @Test
  void learnsTheUnitsThatAnswer() throws Exception
  {
    // Only units 2 and 5 answer ID, so a scan of 1 to 6 asks each unit once, in order, and learns
    // exactly two entries.
    php = r -> r.equals("2 ID") ? "AHU-2\r\n" : r.equals("5 ID") ? "VAV-5\r\n" : null;
    BAaPhpLearnDevicesParameter p = new BAaPhpLearnDevicesParameter();
    p.setFirstUnit(1);
    p.setLastUnit(6);
    BAaPhpLearnDevicesJob job = (BAaPhpLearnDevicesJob)run(net.submitDeviceDiscoveryJob(p));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals(List.of("1 ID", "2 ID", "3 ID", "4 ID", "5 ID", "6 ID"), heard);
    BAaPhpLearnDeviceEntry[] found = job.getLearnedDevices().getChildren(BAaPhpLearnDeviceEntry.class);
    assertEquals(2, found.length);
    assertEquals("AHU-2", found[0].getDeviceName());
    assertEquals(5, found[1].getUnitNumberAddress());

    // After the scan, a ping of unit 5 leaves the star device up; the sleep gives the ping time to
    // finish.
    star.ping();
    Thread.sleep(400);
    assertFalse(star.isDown());
  }

  @Test
  void learnsStarPointsWithTheirOtherAttributes() throws Exception
  {
    // Channel 0 answers both attributes, channel 2 answers CV but gives "?" for SP, and channel 1
    // answers nothing.
    php = r -> r.equals("5 RD 00000000 CV") ? "72.5" : r.equals("5 RD 00000000 SP") ? "70"
      : r.equals("5 RD 00000002 CV") ? "ON" : r.equals("5 RD 00000002 SP") ? "?" : null;
    BAaPhpLearnStarPointsParam p = new BAaPhpLearnStarPointsParam();
    p.setLastChannel(2);
    p.setAttributes("CV, SP");
    List<String> fired = new CopyOnWriteArrayList<>();
    BAaPhpLearnStarPointsJob job = (BAaPhpLearnStarPointsJob)star.submitStarBruteDiscoveryJob(p).get();
    // The subscriber records the value of each learnedEntirePoint event while the job runs.
    Subscriber.make(e -> { if (e.getSlot() == BAaPhpLearnStarPointsJob.learnedEntirePoint) fired.add(e.getValue().toString()); }).subscribe(job);
    job.join(10000);
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertFalse(heard.contains("5 RD 00000001 SP"), "a channel without its first attribute is not read further");
    BAaPhpStarAttribute[] points = job.getLearnedPoints().getChildren(BAaPhpStarAttribute.class);
    assertEquals(2, points.length);
    assertEquals(List.of("c0ch0CV", "c0ch2CV"), fired);
    assertEquals("72.5", points[0].getDiscoverValue());
    // The 72.5 reply gives channel 0's slot a radix facet of 10; channel 2's "ON" gets none, and
    // its "?" SP reply adds no child.
    assertEquals(10, job.getLearnedPoints().getSlotFacets(points[0].getPropertyInParent()).geti("radix", 0));
    assertEquals("70", points[0].getChildren(BAaPhpStarAttribute.class)[0].getDiscoverValue());
    assertEquals(0, points[1].getChildren(BAaPhpStarAttribute.class).length);
    assertNull(job.getLearnedPoints().getSlotFacets(points[1].getPropertyInParent()).get("radix"));
  }

  @Test
  void gathersSetupAndMovesFiles(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
  {
    // The fake answers SHOW UNITS, acknowledges only a send whose header names A:PROG.SPL number 1
    // with 5 bytes, and returns two lines for a read of /cfg/setup.txt number 2.
    php = r -> r.equals("SHOW UNITS") ? "2 AHU-2\r\n5 VAV-5" : r.startsWith("5 SF A:PROG.SPL;1 5\r") ? "OK"
      : r.equals("5 RF /cfg/setup.txt;2") ? "line1\r\nline2" : null;
    BAaPhpGatherSetupInfoJobParam g = new BAaPhpGatherSetupInfoJobParam();
    // SHOW NOTHING gets no reply, so the results file records "<<No Response>>"; each command is
    // written as "> command", then its reply, then a blank line.
    g.setTerminalCommandsfileBlob(BBlob.make("<commands><c>SHOW UNITS</c><c>SHOW NOTHING</c></commands>".getBytes()));
    g.setResultsFileOrd(BOrd.make("file:" + dir.resolve("setup.txt")));
    assertEquals(BJobState.success, run(star.submitGatherSetupInfoJob(g)).getJobState());
    assertEquals("> SHOW UNITS\n2 AHU-2\r\n5 VAV-5\n\n> SHOW NOTHING\n<<No Response>>\n\n", Files.readString(dir.resolve("setup.txt")));

    BAaPhpSendFileJobParam s = new BAaPhpSendFileJobParam();
    // The ord names drive A, file PROG, extension SPL and number 1, which the job sends as the
    // header the fake expects.
    s.getSendFileParam().setDestination("aaphp:|file:|drv:A|fname:PROG|ext:SPL|n:1");
    s.setFileBytes(BBlob.make("hello".getBytes()));
    BJob job = run(star.submitSendFileJob(s));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());

    BAaPhpRecvFileJobParam r = new BAaPhpRecvFileJobParam();
    r.getRecvFileParam().setSource("aaphp:|file:|path:/cfg/setup.txt|n:2");
    r.getRecvFileParam().setDestination(BOrd.make("file:" + dir.resolve("got.txt")));
    assertEquals(BJobState.success, run(star.submitRecvFileJob(r)).getJobState());
    assertEquals("line1\r\nline2", Files.readString(dir.resolve("got.txt")));

    // With a different file name the header no longer matches, so the fake stays silent and the
    // job ends failed.
    s.getSendFileParam().setDestination("aaphp:|file:|drv:A|fname:OTHER|n:1");
    assertEquals(BJobState.failed, run(star.submitSendFileJob(s)).getJobState(), "the unit did not answer OK");
  }

  @Test
  void virtualTerminalPassesTextBothWays() throws Exception
  {
    // Every request is echoed back, followed by a ">" prompt.
    php = r -> "echo " + r + "\r\n>";
    BAaPhpVirtualTerminalJob job = (BAaPhpVirtualTerminalJob)star.submitVirtualTerminalJob().get();
    StringBuilder screen = new StringBuilder();
    Subscriber.make(e -> { if (e.getSlot() == BAaPhpVirtualTerminalJob.textReceived) screen.append(((BString)e.getValue()).getString()); }).subscribe(job);
    // The short sleep lets the job start before the command is sent; the loop then waits up to
    // about a second for the prompt.
    Thread.sleep(100);
    job.setCommand(BString.make("DIR\r"));
    for (int i = 0; i < 50 && !screen.toString().endsWith(">"); i++) Thread.sleep(20);
    assertEquals("echo DIR\r\n>", screen.toString());
    assertTrue(job.isAlive());
    job.cancel();
    job.join(2000);
    assertEquals(BJobState.canceled, job.getJobState());
  }

  @Test
  void deviceManagerLearnsAndKnowsTheDevicesThere() throws Exception
  {
    // Units 5 and 6 answer a scan of 4 to 6; unit 5 matches the existing star device at address 5,
    // and unit 6 matches nothing.
    php = r -> r.equals("5 ID") ? "VAV-5" : r.equals("6 ID") ? "VAV-6" : null;
    net.getLastLearnParam().setFirstUnit(4);
    net.getLastLearnParam().setLastUnit(6);
    BAaPhpDeviceManager mgr = new BAaPhpDeviceManager();
    mgr.loadValue(net, null);
    mgr.getController().doDiscover(null);
    Object[] found = mgr.getLearn().getRoots();
    assertEquals(2, found.length);
    assertSame(star, mgr.getLearn().getExisting(found[0]));
    assertNull(mgr.getLearn().getExisting(found[1]));
  }

  @Test
  void starPointManagerLearnsTypesAndSavesTheDiscovery(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
  {
    // Channel 0 answers with text and channel 1 with a number, so the learn offers a string point
    // and then a numeric point.
    php = r -> r.equals("5 RD 00000001 CV") ? "72.5" : r.equals("5 RD 00000000 CV") ? "AUTO" : null;
    star.getLastExhaustiveLearn().setLastChannel(1);
    BAaPhpStarPointManager mgr = new BAaPhpStarPointManager();
    mgr.loadValue(star.getPoints(), null);
    mgr.getController().doDiscover(null);
    Object[] found = mgr.getLearn().getRoots();
    assertEquals(2, found.length);
    assertEquals(PointModel.STRING_POINT, mgr.getLearn().toTypes(found[0])[0]);
    assertEquals(PointModel.NUMERIC_POINT, mgr.getLearn().toTypes(found[1])[0]);

    BNumericPoint p = new BNumericPoint();
    BAaPhpStarProxyExt ext = new BAaPhpStarProxyExt();
    // A proxy ext whose ord copies channel 1's entry makes the manager match the new point to that
    // entry and leave channel 0 unmatched.
    ext.set(BAaPhpStarProxyExt.aaPhpOrd, ((BAaPhpStarAttribute)found[1]).newCopy());
    p.setProxyExt(ext);
    star.getPoints().add("SpaceTemp", p);
    mgr.loadValue(star.getPoints(), null);
    assertSame(p, mgr.getLearn().getExisting(found[1]));
    assertNull(mgr.getLearn().getExisting(found[0]));

    Files.writeString(dir.resolve("dis.txt"), "an earlier discovery");
    BOrd saved = BOrd.make("file:" + dir.resolve("dis.txt"));
    List<String> offered = new CopyOnWriteArrayList<>();
    // The file chooser is replaced so it records the offered default name and returns the saved
    // ord; the finally block restores a chooser that returns null.
    BFileChooser.user = c -> { offered.add(((BNFileChooser)c).getDefaultFileName()); return saved; };
    try
    {
      for (Object c : mgr.getController().getCommands())
        if (c instanceof AaPhpExaminePointDiscoveryCommand) ((AaPhpExaminePointDiscoveryCommand)c).doInvoke();
    }
    finally { BFileChooser.user = c -> null; }
    // Saving overwrites the earlier file and keeps the save ord on the device; the file's last two
    // of four lines list each entry as name, ord and value.
    assertEquals(saved, star.getLastDiscoverySaveOrd());
    assertTrue(offered.get(0).matches("AaphpLocalhostStar5Dis\\d{14}\\.txt"), offered.get(0));
    String[] lines = Files.readString(dir.resolve("dis.txt")).split("\n");
    assertEquals(4, lines.length);
    assertTrue(lines[2].startsWith("c0ch0CV aaphp:|point:|channel:00000000|attr:CV = AUTO"), lines[2]);
    assertTrue(lines[3].startsWith("c0ch1CV aaphp:|point:|channel:00000001|attr:CV = 72.5"), lines[3]);
  }

  @Test
  void visualDiffShowsChangesAdditionsAndDeletions(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
  {
    // Between the two files, b becomes B, k is deleted and f is added; unchanged lines after the
    // deletion show old=>new numbers, so d moves from 4 to 3.
    Files.writeString(dir.resolve("was.txt"), "a\nb\nc\nk\nd\nz\n");
    Files.writeString(dir.resolve("now.txt"), "a\nB\nc\nd\nz\nf\n");
    BAaPhpVisualDiffPane pane = new BAaPhpVisualDiffPane();
    pane.computeDiff((BIFile)BOrd.make("file:" + dir.resolve("was.txt")).get(), (BIFile)BOrd.make("file:" + dir.resolve("now.txt")).get());
    StringWriter w = new StringWriter();
    pane.printText(new PrintWriter(w), true, true, true, true);
    assertEquals("=== 0:a\n\n!!- 1:b\n!!+ 1:B\n\n=== 2:c\n--- 3:k\n=== 4=>3:d\n=== 5=>4:z\n+++ 5:f\n", w.toString());
  }

  @Test
  void ordsParseOrAreRefused()
  {
    // A four-digit channel, a file without a drive or path, a non-numeric file number, another
    // scheme and a point without attr are each refused.
    AaPhpOrdParser p = new AaPhpOrdParser("aaphp:|point:|channel:0A1B2C3D|attr:CV");
    assertTrue(p.isChannelAttr());
    assertEquals("0A1B2C3D", p.getChannel());
    assertEquals("CV", p.getAttr());
    p = new AaPhpOrdParser("aaphp:|file:|drv:B|fname:X|ext:|n:3");
    assertTrue(p.isFileDrive());
    assertEquals(3, p.getFileNum());
    for (String bad : new String[] { "aaphp:|point:|channel:0A1B|attr:CV", "aaphp:|file:|fname:X|n:1", "aaphp:|file:|path:/x|n:one", "slot:/x", "aaphp:|point:|channel:00000000" })
      assertThrows(BajaRuntimeException.class, () -> new AaPhpOrdParser(bad), bad);
  }
}
