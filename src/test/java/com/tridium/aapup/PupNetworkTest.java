/*
 * Runs the PUP network against units simulated on a loopback serial port. Each test may swap units
 * for a handler that answers frames in its own way, starts the network through
 * startBehindTheLicence, then drives pings, actions and jobs and checks both component state and
 * the frames recorded in heard. A daemon trunk thread reads each frame the station writes, records
 * it, and sends back the handler's reply unless the addressed unit is in silent. heard, units,
 * silent, cv and stop are shared between that thread and the test thread and are built for
 * concurrent use. station runs before each test and stop after it.
 */
package com.tridium.aapup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.BDriverContainer;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.license.LicenseException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BInteger;
import javax.baja.sys.BMonth;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Launcher;
import javax.baja.sys.Subscriber;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tridium.aapup.datatypes.BDownloadRegionParams;
import com.tridium.aapup.datatypes.BPupDeviceDiscoveryConfig;
import com.tridium.aapup.datatypes.BPupPeerListRecord;
import com.tridium.aapup.datatypes.BPupPointDiscoveryConfig;
import com.tridium.aapup.datatypes.BPupRegionRecord;
import com.tridium.aapup.datatypes.BPupTokenPassConfig;
import com.tridium.aapup.datatypes.BUploadRegionParams;
import com.tridium.aapup.enums.BPupPeerTypeEnum;
import com.tridium.aapup.enums.BPupPrewriteAttributeEnum;
import com.tridium.aapup.job.BPupDiscoverPointsJob;
import com.tridium.aapup.job.BPupDiscoveryDevice;
import com.tridium.aapup.job.BPupDiscoveryPoint;
import com.tridium.aapup.messages.PupFrameTest;
import com.tridium.aapup.messages.PupInputStream;
import com.tridium.aapup.point.BCvOverrideAction;
import com.tridium.aapup.point.BCvResetOverrideAction;
import com.tridium.aapup.point.BPupNumericProxyExt;
import com.tridium.aapup.point.BPupProxyExt;
import com.tridium.aapup.point.BSetDateAction;
import com.tridium.aapup.point.BSetTimeAction;
import com.tridium.platSerial.BLoopbackPort;

/**
 * The PUP trunk behind its licence check, which stays refusing: the station's start refuses the network
 * (SerialDriversStationTest), so the test keeps it out of that start and calls the network's own start-up (its
 * comm on a loopback port, its timers), starts its parts and devices, and runs its jobs against units that it
 * plays on the port. Their frames are those of PupFrameTest. Of the exchange, the driver's own files state only
 * the token pass (command 3, from-unit), the exception report (command 15), the broadcast unit 65535, the error
 * numbers and the attributes and channels that its requests name; the other command codes, the body layouts and
 * the replies are the project's choice (AaPupConst, the messages), stated in no file here.
 */
class PupNetworkTest
  implements AaPupConst
{
  /**
   * Registered as COM1 in station(); the station writes into port.writes and the trunk thread
   * answers through port.send.
   */
  BLoopbackPort port = new BLoopbackPort();
  /**
   * Unit 3 on the trunk; it is never added to the station itself, so the station's start leaves it
   * alone.
   */
  BPupNetwork net = new BPupNetwork();
  BPupDevice unit7 = new BPupDevice(), unit9 = new BPupDevice();
  /**
   * Added to the station so that exception reports from units can be checked as alarm records.
   */
  BAlarmService alarms = new BAlarmService();
  /**
   * Created for each test in station(), which also starts the station it holds.
   */
  Launcher launcher;
  /** The frames the station wrote. */
  final List<byte[]> heard = new CopyOnWriteArrayList<>();
  /** The units on the trunk: the reply to a frame, or null for none. */
  volatile Function<byte[], byte[]> units = this::unit;
  /**
   * Unit numbers whose frames get no reply, which the station sees as a unit not answering within
   * the response timeout.
   */
  final Set<Integer> silent = ConcurrentHashMap.newKeySet();
  /**
   * Set by stop() to end the trunk loop within one 20 ms poll.
   */
  volatile boolean stop;

  @BeforeEach
  void station() throws Exception
  {
    // Launcher output goes to a discarded buffer so the station's console does not fill the test
    // log.
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BLoopbackPort.BService ports = new BLoopbackPort.BService();
    // COM1 must match the port name given to the network's serial config below.
    ports.add("COM1", port);
    launcher.getStation().add("Ports", ports);
    launcher.getStation().add("Jobs", new BJobService());
    launcher.getStation().add("Alarms", alarms);
    net.setUnitNumber(3);
    net.getSerialPortConfig().setPortName("COM1");
    // With a 1.5 s timeout and no retries, a silent unit fails after a single unanswered frame.
    net.setResponseTimeout(BRelTime.make(1500));
    net.setRetryCount(0);
    // Kept off so periodic broadcasts do not mix into the frames counted by other tests; the clock
    // test turns it on.
    net.setAllowTimeSyncBroadcast(false);
    unit7.setUnitNumber(7);
    unit9.setUnitNumber(9);
    net.add("Unit7", unit7);
    net.add("Unit9", unit9);
    // The network lives in a driver container outside the station, so the station's start below
    // does not reach it.
    new BDriverContainer().add("Pup", net);
    // The start command must return 0.
    assertEquals(0, launcher.run(new StringReader("start")));
    // Proves the licence still refuses, so everything a test later sees runs behind the check.
    assertThrows(LicenseException.class, () -> net.getLicenseFeature().check());
    Thread t = new Thread(this::trunk, "PUP units");
    // A daemon thread cannot keep the test JVM alive if stop() never runs.
    t.setDaemon(true);
    t.start();
  }

  @AfterEach
  void stop() throws Exception
  {
    stop = true;
    // Devices and other parts are stopped before the network, the reverse of the start order in
    // startBehindTheLicence.
    for (BComponent c : net.getChildComponents()) c.stop();
    net.stopped();
    launcher.getStation().stop();
  }

  /** Behind the check: the network's own start-up, then its parts and devices as a station starts them; returns once the devices' first reads are done. */
  void startBehindTheLicence() throws Exception
  {
    // started() opens the comm on COM1 and sets up the timers; on failure the health's last fail
    // cause becomes the assertion message.
    net.started();
    assertTrue(net.isCommActive(), net.getHealth().getLastFailCause());
    for (BComponent c : net.getChildComponents()) c.start();
    // The devices' first reads run on the async worker, so idle() waits for them before any test
    // checks their values.
    idle();
  }

  /** Wait until what was posted on the network's async worker has run. */
  void idle() throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    net.postAsync(done::countDown);
    // A worker that never reaches the countdown fails the test after 20 seconds instead of hanging
    // it.
    assertTrue(done.await(20, TimeUnit.SECONDS));
  }

  static void await(BooleanSupplier c, String what) throws InterruptedException
  {
    // Checks up to 1000 times at 20 ms intervals, about 20 seconds in all.
    for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) Thread.sleep(20);
    // The final check is what decides, so a condition that became true during the last sleep still
    // passes.
    assertTrue(c.getAsBoolean(), what);
  }

  /** The trunk's far end: the station writes a frame at once; the units answer it. */
  void trunk()
  {
    try
    {
      while (!stop)
      {
        // The 20 ms poll keeps the loop from blocking, so the stop flag is seen promptly.
        byte[] frame = port.writes.poll(20, TimeUnit.MILLISECONDS);
        if (frame == null) continue;
        // Frames are recorded before any reply, including frames to silent or unknown units.
        heard.add(frame);
        // A silent unit gets no reply even if the handler would answer; the handler is read once
        // per frame, so a test can swap it between frames.
        byte[] reply = silent.contains(new PupInputStream(frame).getUnitNumber()) ? null : units.apply(frame);
        // Only a non-null reply goes on the wire; null leaves the station to time out.
        if (reply != null) port.send(reply);
      }
    }
    catch (InterruptedException e) {}
  }

  /** The frames heard for the unit with the command. */
  List<PupInputStream> heard(int unit, int cmd)
  {
    // Each call parses the recorded frames afresh, so each returned stream reads its body from the
    // start, in the order the frames were written.
    return heard.stream().map(PupInputStream::new).filter(in -> in.getUnitNumber() == unit && in.getCommand() == cmd).collect(Collectors.toList());
  }

  /**
   * Builds the frame with PupFrameTest's encoder and returns its raw bytes, as the station would
   * receive them.
   */
  static byte[] reply(int unit, int cmd, Object... body) { return PupFrameTest.frame(unit, cmd, body).getData(); }

  static byte[] number(int unit, String attribute, int type, boolean last, double value)
  {
    // Body: the attribute's two characters, the type, 1 when no attribute follows or 0, and the
    // value as a float; number(7, "SN", 0, true, 1007) is the reply reporting serial number 1007.
    return reply(unit, RSP_NUMERIC_DATA, (int)attribute.charAt(0), (int)attribute.charAt(1), type, last ? 1 : 0, (float)value);
  }

  /** Units 7 (a master) and 9 (a slave): controller type 1 of maker 1, serial number 1000 + unit; no exception pending. */
  byte[] unit(byte[] f)
  {
    PupInputStream in = new PupInputStream(f);
    int u = in.getUnitNumber();
    // Any other unit number gets no reply, so unit 8 in the discovery range stays silent.
    if (u != 7 && u != 9) return null;
    switch (in.getCommand())
    {
      case CMD_READ_ATTRIBUTE:
        // Skips the channel the read names; the answer depends only on the attribute.
        in.readInt();
        String a = in.readAttribute();
        // SN gives 1000 plus the unit, 1007 for unit 7; TP gives the peer type, full admin round
        // robin for 7 and slave for 9; every other attribute reads 1, which is where the
        // controller type and maker of 1 come from.
        double v = a.equals("SN") ? 1000 + u : a.equals("TP") ? (u == 7 ? BPupPeerTypeEnum.FULL_ADMIN_ROUND_ROBIN : BPupPeerTypeEnum.SLAVE) : 1;
        return number(u, a, 0, true, v);
      case CMD_REPORT_EXCEPTION:
        // Same field order as the report sent in the alarm test, with transaction 0, unit u,
        // class, channel and cause 0 and an empty description.
        return reply(u, CMD_REPORT_EXCEPTION, new int[] { 0 }, new int[] { u }, 0, new int[] { 0 }, 0, 0, "");
      case CMD_PASS_TOKEN:
        // No reply to a pass, so a unit that gets the token keeps it unless a test's handler hands
        // it back.
        return null;
      default:
        // Every other command, including hello and writes, is acknowledged.
        return reply(u, RSP_ACK, 0, 0);
    }
  }

  @Test
  void devicesAnsweringAreUpWithTheirValuesAndSilentOnesDown() throws Exception
  {
    startBehindTheLicence();
    // The reads made at start-up give the values set by unit(): type and maker 1, serial 1007.
    assertEquals(1, unit7.getControllerType());
    assertEquals(1, unit7.getManufacturer());
    assertEquals(1007, unit7.getSerialNumber());
    assertEquals("PUP controller", unit7.getControllerDescription(), "from the device types table");
    assertEquals(BPupPeerTypeEnum.fullAdminRoundRobin, unit7.getPeerType());

    // The assertions right after each ping rely on doPing finishing its exchange before it
    // returns.
    unit7.doPing();
    assertFalse(unit7.isDown());
    silent.add(9);
    unit9.doPing();
    // Unit 9 sends no reply within the 1.5 s timeout and there is no retry, so one ping marks it
    // down.
    assertTrue(unit9.isDown());
    assertEquals("No Response", unit9.getHealth().getLastFailCause());

    silent.clear();
    heard.clear();
    unit9.doPing();
    // The clock set and re-reads after a unit comes back are posted asynchronously, so idle()
    // waits for them.
    idle();
    assertFalse(unit9.isDown());
    assertEquals(1, heard(9, CMD_TIME_SYNC).size(), "a unit back up has its clock set");
    assertEquals(4, heard(9, CMD_READ_ATTRIBUTE).size(), "and its values read again");
  }

  @Test
  void theTokenIsHeldForItsTransactionsPassedToTheMasterAndRecoveredWhenLost() throws Exception
  {
    BPupTokenPassConfig tp = net.getTokenPassConfig();
    tp.setTokenPassingEnabled(true);
    tp.setTransactionsPerToken(3);
    tp.setTokenRecovery(true);
    tp.setTokenRecoveryTimeout(BRelTime.make(500));
    // The byte at index 2 is compared with CMD_PASS_TOKEN; any pass is answered at once by a frame
    // to unit 3 carrying from-unit 7, the master handing the token straight back.
    units = f -> f[2] == CMD_PASS_TOKEN ? reply(3, CMD_PASS_TOKEN, new int[] { 7 }) : unit(f);
    startBehindTheLicence();
    // Only unit 7 reports a master peer type through TP, so the peer list holds one record.
    assertEquals(1, net.getPeerList().getChildren(BPupPeerListRecord.class).length, "unit 7 is a master");

    heard.clear();
    // Each ping here is a single exception-report transaction.
    for (int i = 0; i < 6; i++) unit9.doPing();
    List<Integer> sent = heard.stream().map(f -> new PupInputStream(f).getCommand()).collect(Collectors.toList());
    int x = CMD_REPORT_EXCEPTION, t = CMD_PASS_TOKEN;
    // Passes come after the second and fifth pings, so one transaction of the first hold was
    // counted before heard was cleared; each pass is answered at once, so the next report follows
    // without waiting.
    assertEquals(List.of(x, x, t, x, x, x, t, x), sent, "held for three transactions, then passed and taken back");
    // The pass body starts with the sender, unit 3.
    assertEquals(3, heard(7, CMD_PASS_TOKEN).get(0).readInt(), "from unit 3");
    // The snoop records each pass as [from>to].
    assertTrue(tp.getTokenSnoop().contains("[3>7]") && tp.getTokenSnoop().contains("[7>3]"), tp.getTokenSnoop());
    assertTrue(net.hasToken());

    // Back to the plain units, which never answer a pass, so the expired token stays with unit 7.
    units = this::unit;
    net.doExpireToken();
    assertFalse(net.hasToken(), "passed, and unit 7 keeps it");
    // Recovery waits out the 500 ms recovery timeout, well within await's 20 s.
    await(net::hasToken, "recovered after the timeout");
    assertEquals(1, tp.getTokenRecoveryCount());
    assertTrue(tp.getTokenSnoop().endsWith("*recover*"), tp.getTokenSnoop());
    // A ping after recovery must succeed, showing the station polls again with the recovered
    // token.
    unit9.doPing();
    assertFalse(unit9.isDown());

    java.util.logging.Logger log = net.getPupLog();
    List<String> logged = new CopyOnWriteArrayList<>();
    // Captures the messages logged on the network's PUP logger while the snoop is logged.
    java.util.logging.Handler h = new java.util.logging.Handler()
    {
      public void publish(java.util.logging.LogRecord r) { logged.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    log.addHandler(h);
    // The handler is removed in finally so it collects only this one call, even if the call
    // throws.
    try { tp.doLogTokenSnoop(); }
    finally { log.removeHandler(h); }
    // The snoop is logged as one message: its text after a TokenSnoop: header line.
    assertEquals(List.of("TokenSnoop:\n" + tp.getTokenSnoop()), logged);
    tp.doResetTokenRecoveryCount();
    tp.doClearTokenSnoop();
    assertEquals(0, tp.getTokenRecoveryCount());
    assertEquals("", tp.getTokenSnoop());

    // Expiring and then stopping leaves no holder; one second of sleep is twice the recovery
    // timeout, long enough for a recovery that a running network would make.
    net.doExpireToken();
    net.stopped();
    Thread.sleep(1000);
    assertEquals(0, tp.getTokenRecoveryCount(), "a stopped network recovers no token");
  }

  @Test
  void clocksAreSetByThePeriodicBroadcastAndTheActions() throws Exception
  {
    net.setAllowTimeSyncBroadcast(true);
    // A 200 ms period gives two broadcasts well within await's limit.
    net.setTimeSyncFrequency(BRelTime.make(200));
    // The holiday flag is carried in the broadcast body checked below.
    net.getHoliday().setValue(true);
    startBehindTheLicence();
    await(() -> heard(BROADCAST, CMD_TIME_SYNC).size() >= 2, "broadcast periodically");
    // Cancelling the timers stops further broadcasts, so the counts after heard is cleared come
    // only from the actions.
    net.cancelTimerTickets();
    PupInputStream b = heard(BROADCAST, CMD_TIME_SYNC).get(0);
    // The body starts with the year as an int.
    assertEquals(BAbsTime.now().getYear(), b.readInt());
    // Skips the six single-byte fields after the year to reach the holiday byte.
    for (int i = 0; i < 6; i++) b.read();
    assertEquals(1, b.read(), "holiday");

    heard.clear();
    net.doSyncTime();
    unit7.doSyncTime();
    unit9.setAllowTimeSync(false);
    unit9.doSyncTime();
    // net.doSyncTime addresses the broadcast unit, unit7.doSyncTime addresses unit 7 only, and
    // unit 9, with time sync disallowed, gets nothing.
    assertEquals(1, heard(BROADCAST, CMD_TIME_SYNC).size());
    assertEquals(1, heard(7, CMD_TIME_SYNC).size());
    assertEquals(0, heard(9, CMD_TIME_SYNC).size());
  }

  BJob run(BOrd job) throws Exception
  {
    // Resolving the ord returned by a submit action yields the job itself.
    BJob j = (BJob)job.get();
    // join must report completion within 30 s; the caller then checks the job's state.
    assertTrue(j.join(30000));
    return j;
  }

  @Test
  void deviceDiscoveryFindsTheUnitsThatAnswer() throws Exception
  {
    startBehindTheLicence();
    BPupDeviceDiscoveryConfig range = new BPupDeviceDiscoveryConfig();
    range.setStartAddress(7);
    range.setStopAddress(9);
    // Discovery runs as a job over addresses 7 to 9 inclusive.
    BJob job = run(net.doSubmitDeviceDiscoveryJob(range, null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals(3, heard.stream().filter(f -> new PupInputStream(f).getCommand() == CMD_HELLO).count(), "hello to 7, 8, 9");
    BPupDiscoveryDevice[] found = job.getChildren(BPupDiscoveryDevice.class);
    // unit() answers only 7 and 9, so the hello to 8 times out and 8 is not listed; the found
    // devices are checked in address order.
    assertEquals(2, found.length, "8 is silent");
    assertEquals(7, found[0].getUnitNumber());
    assertEquals("PUP controller", found[0].getControllerDescription());
    assertEquals(BPupPeerTypeEnum.fullAdminRoundRobin, found[0].getPeerType());
    assertEquals(9, found[1].getUnitNumber());
  }

  /** Unit 7's channels 0100 ("Zone temp": CV 21.5, then HL 30) and 0200 ("Fan": ON), listed in its channel table. */
  byte[] channels(byte[] f)
  {
    PupInputStream in = new PupInputStream(f);
    // Every frame is read as unit, command and a first int; for attribute reads that int is the
    // channel, for channel-table reads the index.
    int u = in.getUnitNumber(), cmd = in.getCommand(), channel = in.readInt();
    // A channel-table read at index i is answered with entry i of {3, 0x0100, 0x0200}, echoing the
    // index; entries 1 and 2 are the two channels.
    if (cmd == CMD_READ_CHANNELS) return reply(u, RSP_CHANNELS, new int[] { channel }, new int[] { new int[] { 3, 0x0100, 0x0200 }[channel] });
    // Channels 0x8000 and above, and every command other than attribute and channel-table reads,
    // get the plain unit answers, so the start-up reads still work.
    if (cmd != CMD_READ_ATTRIBUTE || channel >= 0x8000) return unit(f);
    String a = in.readAttribute();
    // The byte after the attribute is 1 when the station asks for the attribute that follows the
    // one named.
    boolean next = in.read() == 1;
    // ON without next is the channel's name, sent as text.
    if (a.equals("ON") && !next) return reply(u, RSP_TEXT_DATA, (int)'O', (int)'N', 1, channel == 0x0100 ? "Zone temp" : "Fan");
    // A blank attribute asks for the first one: on 0100 that is CV 21.5, with the last flag 0 so
    // the job asks for the next.
    if (channel == 0x0100 && a.equals("  ")) return number(u, "CV", 0x42, false, 21.5);
    // The attribute after CV is HL 30, flagged last, so learning stops there.
    if (channel == 0x0100 && a.equals("CV") && next) return number(u, "HL", 0x42, true, 30);
    // Channel 0200's first attribute is its text ON value, Fan.
    if (a.equals("  ")) return reply(u, RSP_TEXT_DATA, (int)'O', (int)'N', 1, "Fan");
    // Anything else gets an error reply.
    return reply(u, RSP_ERROR, new int[] { 65532 }, "");
  }

  @Test
  void pointDiscoveryLearnsChannelsAndTheirAttributesFromTheUnitOrTheDeviceTypesTable() throws Exception
  {
    units = this::channels;
    startBehindTheLicence();
    BPupPointDiscoveryConfig learn = new BPupPointDiscoveryConfig();
    // With cm at -1, the channels are learned from the unit's own answers in channels().
    learn.setCm(-1);
    BJob job = run(unit7.doSubmitPointDiscoveryJob(learn, null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    BPupDiscoveryPoint[] points = ((BPupDiscoverPointsJob)job).getLearnedPoints().getChildren(BPupDiscoveryPoint.class);
    assertEquals(2, points.length);
    assertEquals(0x0100, points[0].getChannel());
    assertEquals("Zone temp", points[0].getChannelDescription());
    assertEquals("ZonTem", points[0].getPrefix());
    assertEquals("CV", points[0].getAttribute());
    assertEquals("21.5", points[0].getAttributeValue());
    // HL, learned as the attribute after CV, is a child of the CV point rather than a point of its
    // own.
    BPupDiscoveryPoint[] more = points[0].getChildren(BPupDiscoveryPoint.class);
    assertEquals(1, more.length, "the channel's next attribute");
    assertEquals("HL", more[0].getAttribute());
    assertEquals("Fan", points[1].getAttributeValue());
    // 0x100 is the type the job gives a text attribute, unlike the 0x42 carried in number replies.
    assertEquals(0x100, points[1].getAttributeType(), "text");

    heard.clear();
    BPupPointDiscoveryConfig table = new BPupPointDiscoveryConfig();
    table.setCm(1);
    // With cm 1 and ct 2, the job takes unit 9's channels from the device types table instead of
    // asking the unit.
    table.setCt(2);
    job = run(unit9.doSubmitPointDiscoveryJob(table, null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals(0, heard(9, CMD_READ_CHANNELS).size(), "the table says this type has no channel table");
    points = ((BPupDiscoverPointsJob)job).getLearnedPoints().getChildren(BPupDiscoveryPoint.class);
    assertEquals(2, points.length);
    // Names and prefixes here come from that table's entries, not from any reply.
    assertEquals("Inputs", points[0].getChannelDescription());
    assertEquals("Out", points[1].getPrefix());
  }

  /** Unit 7's program regions: 1 "main" (300 bytes of program), 2 "aux" (locked); a block written or a region freed is acknowledged. */
  byte[] regions(byte[] f)
  {
    PupInputStream in = new PupInputStream(f);
    int u = in.getUnitNumber(), cmd = in.getCommand();
    // Hello gets an acknowledgement with 2 where the default in unit() gives 0.
    if (cmd == CMD_HELLO) return reply(u, RSP_ACK, 2, 0);
    if (cmd == CMD_READ_REGION)
    {
      // Blocks are at most 128 bytes of a 300-byte program: offsets 0, 128 and 256 give 128, 128
      // and 44 bytes.
      int region = in.read(), offset = in.readInt(), n = Math.min(128, 300 - offset);
      // The body echoes region and offset, then 1 when the block reaches byte 300, then the byte
      // count.
      List<Object> body = new ArrayList<>(List.of(region, new int[] { offset }, offset + n == 300 ? 1 : 0, n));
      // Byte i of the program is i % 251, so each offset has a checkable value; byte 299 is 48.
      for (int i = offset; i < offset + n; i++) body.add(i % 251);
      return reply(u, RSP_REGION_DATA, body.toArray());
    }
    // Every other command's body starts with an int, read here as a channel.
    int channel = in.readInt();
    // Only attribute reads of channels 0xFE00 to 0xFEFF are region reads; the low byte is the
    // region.
    if (cmd != CMD_READ_ATTRIBUTE || channel >> 8 != 0xFE) return unit(f);
    String a = in.readAttribute();
    int region = channel & 0xFF;
    if (a.equals("RN")) return reply(u, RSP_TEXT_DATA, (int)'R', (int)'N', 1, region == 1 ? "main" : "aux");
    // RS gives the size 300, RT the type 4, and any other attribute region - 1: 0 for region 1 and
    // 1 for region 2, read back as main unlocked and aux locked.
    return number(u, a, 0, true, a.equals("RS") ? 300 : a.equals("RT") ? 4 : region - 1);
  }

  @Test
  void regionsAreLearnedUploadedDownloadedFreedAndUnlocked(@TempDir Path home) throws Exception
  {
    units = this::regions;
    startBehindTheLicence();
    List<BComponentEvent> changes = new CopyOnWriteArrayList<>();
    // Collects only the fired topics on unit 7, which the last assertion counts.
    Subscriber.make(e -> { if (e.getId() == BComponentEvent.TOPIC_FIRED) changes.add(e); }).subscribe(unit7);

    BJob job = run(unit7.doSubmitLearnRegionsJob(BInteger.make(-1), null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    BPupRegionRecord[] regions = unit7.getRegions().getChildren(BPupRegionRecord.class);
    assertEquals(2, regions.length);
    assertEquals("main", regions[0].getRegionName());
    assertEquals(300, regions[0].getRegionSize());
    // Each region record carries the unit's serial number, 1007 from unit().
    assertEquals(1007, regions[0].getSerialNumber());
    assertFalse(regions[0].getRegionLock());
    assertTrue(regions[1].getRegionLock());

    // The upload writes under station.home, pointed at the temporary directory and cleared in
    // finally so later tests do not see it.
    System.setProperty("station.home", home.toString());
    try
    {
      BUploadRegionParams up = new BUploadRegionParams();
      up.setRegionNumber(1);
      up.setRegionName("main");
      job = run(unit7.doSubmitUploadRegionJob(up));
      assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
      byte[] program = Files.readAllBytes(home.resolve("unit7_main.plb"));
      // 300 bytes take three reads, of 128, 128 and 44 bytes.
      assertEquals(300, program.length, "read in three blocks");
      // 299 % 251 is 48; masking with 0xFF reads the byte as unsigned.
      assertEquals(299 % 251, program[299] & 0xFF);

      BDownloadRegionParams down = new BDownloadRegionParams();
      down.setRegionName("new");
      down.setSplBlob(BBlob.make(program));
      // The uploaded bytes are downloaded back as a new region named new.
      job = run(unit7.doSubmitDownloadSplJob(down));
      assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    }
    finally { System.clearProperty("station.home"); }
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // Rebuilds the download from its write frames: each must carry type 4 as learned by RT, the
    // name, an offset equal to the bytes so far, a last flag, a count and that many bytes.
    for (PupInputStream w : heard(7, CMD_WRITE_REGION))
    {
      assertEquals(4, w.read(), "region type");
      assertEquals("new", w.readText());
      assertEquals(written.size(), w.readInt());
      boolean last = w.read() == 1;
      for (int n = w.read(); n > 0; n--) written.write(w.read());
      // Only the block that ends the 300 bytes may be flagged last.
      assertEquals(written.size() == 300, last);
    }
    assertEquals(300, written.size());

    heard.clear();
    // Both calls send CMD_FREE_REGION; the byte after the region number tells a free (1) from an
    // unlock (0).
    unit7.doFreeRegion(BInteger.make(2));
    unit7.doUnlockRegion(BInteger.make(1));
    idle();
    List<PupInputStream> frees = heard(7, CMD_FREE_REGION);
    assertEquals(2, frees.get(0).read());
    assertEquals(1, frees.get(0).read(), "free");
    assertEquals(1, frees.get(1).read());
    assertEquals(0, frees.get(1).read(), "unlock only");
    assertEquals(4, changes.size(), "learn, download, free and unlock change the regions");
  }

  /**
   * Read by the trunk thread and changed by the test thread, hence volatile.
   */
  volatile double cv = 21.5;

  /** Unit 7's channel 0100: CV is the value cv, its other attributes 0; writes are acknowledged. */
  byte[] points(byte[] f)
  {
    PupInputStream in = new PupInputStream(f);
    // The channel is read only for attribute reads; unit(f) parses the frame again, so what was
    // read here does not matter.
    if (in.getCommand() != CMD_READ_ATTRIBUTE || in.readInt() != 0x0100) return unit(f);
    String a = in.readAttribute();
    // Replies carry type 0x42 and the last flag, whatever type the point was given.
    return number(in.getUnitNumber(), a, 0x42, true, a.equals("CV") ? cv : 0);
  }

  /** A point of unit 7 on channel 0100. */
  <P extends BControlPoint> P point(String name, P point, String attribute, int type)
  {
    // Each point gets a new numeric proxy ext on channel 0100 of unit 7 with the given attribute
    // and type; the point is returned as its own type so tests keep it typed.
    BPupNumericProxyExt ext = new BPupNumericProxyExt();
    ext.setChannel(0x0100);
    ext.setAttribute(attribute);
    ext.setAttributeType(type);
    point.setProxyExt(ext);
    unit7.getPoints().add(name, point);
    return point;
  }

  /**
   * Casts the proxy ext to the PUP type for its actions and status.
   */
  static BPupProxyExt ext(BControlPoint p) { return (BPupProxyExt)p.getProxyExt(); }

  /** The value that the write of the attribute on channel 0100 carried (a number; a date as yyyymmdd). */
  double written(String attribute)
  {
    for (PupInputStream w : heard(7, CMD_WRITE_ATTRIBUTE))
    {
      // Skips the channel; the first write of the attribute wins.
      w.readInt();
      if (!w.readAttribute().equals(attribute)) continue;
      int type = w.read();
      // A date of type 0xE3 is year, month and day, joined as 2024 * 10000 + 3 * 100 + 9 =
      // 20240309; any other type is read as a float.
      return type == 0xE3 ? w.readInt() * 10000 + w.read() * 100 + w.read() : w.readFloat();
    }
    // NaN when no such write was heard, which fails any assertEquals against a number.
    return Double.NaN;
  }

  @Test
  void pointsArePolledAndForcedToReadAndWrite() throws Exception
  {
    units = this::points;
    BNumericPoint temp = point("Temp", new BNumericPoint(), "CV", 0);
    BNumericWritable setpoint = point("Setpoint", new BNumericWritable(), "SP", 0);
    // Only Temp is on the fast rate, set to 50 ms so the first poll comes soon.
    ext(temp).setPollFrequency(BPollFrequency.fast);
    net.getPollScheduler().setFastRate(BRelTime.make(50));
    startBehindTheLicence();
    // 21.5 is exact as a float, so comparing with == works.
    await(() -> temp.getOut().getValue() == 21.5, "polled");
    // The type 0 given to the ext is replaced by 0x42 from the reply.
    assertEquals(0x42, ext(temp).getAttributeType());
    // Polling is stopped and drained so the reads that follow come only from forced reads.
    net.getPollScheduler().setPollEnabled(false);
    idle();

    cv = 22;
    ext(temp).doForceRead();
    idle();
    assertEquals(22, temp.getOut().getValue());

    heard.clear();
    // Out is set directly so the forced write has 25 to send.
    setpoint.set("out", new BStatusNumeric(25));
    Subscriber watch = Subscriber.make(e -> {});
    // While subscribed, a write is followed by one read back of the point, which the await below
    // counts.
    watch.subscribe(setpoint);
    ext(setpoint).doForceWrite();
    await(() -> heard(7, CMD_READ_ATTRIBUTE).size() == 1, "a subscribed point's write is read back");
    assertEquals(25, written("SP"), "the write reached the unit");
    watch.unsubscribe(setpoint);
    // Every write now gets an error reply; reads still use points().
    units = f -> f[2] == CMD_WRITE_ATTRIBUTE ? reply(7, RSP_ERROR, new int[] { 65532 }, "") : points(f);
    ext(setpoint).doForceWrite();
    await(() -> ext(setpoint).getStatus().isFault(), "a write the unit refuses fails");

    silent.add(7);
    // No reply within 1.5 s makes the read fail with No Response.
    ext(temp).doForceRead();
    idle();
    assertEquals("No Response", ext(temp).getFaultCause());
    // The failed read then leads to a ping, which also goes unanswered, so the unit goes down.
    await(unit7::isDown, "a read with no answer pings the unit");
  }

  @Test
  void pointActionsSetTimeAndDateAndOverrideACv() throws Exception
  {
    units = this::points;
    // Time and Date get the AdjustTime and AdjustDate actions used below; the CV point gets no
    // AdjustTime.
    BNumericPoint time = point("Time", new BNumericPoint(), "TM", 0xE6);
    BNumericPoint date = point("Date", new BNumericPoint(), "DT", 0xE3);
    BNumericPoint temp = point("Temp", new BNumericPoint(), "CV", 0);
    // oi is the attribute written before each CV write, seen as the OI write below.
    ext(temp).setPrewriteAttribute(BPupPrewriteAttributeEnum.oi);
    // Polling is off so the only frames heard for these points come from the actions.
    net.getPollScheduler().setPollEnabled(false);
    startBehindTheLicence();
    assertNull(temp.get("AdjustTime"), "only a time attribute is adjusted");

    ((BSetTimeAction)time.get("AdjustTime")).doExecute(BTime.make(13, 45, 30), null);
    ((BSetDateAction)date.get("AdjustDate")).doExecute(BAbsTime.make(2024, BMonth.march, 9), null);
    // Both actions queue their writes, so the test waits for two write frames rather than checking
    // at once.
    await(() -> heard(7, CMD_WRITE_ATTRIBUTE).size() == 2, "written on the write worker");
    // 13:45:30 is 13 * 3600 + 45 * 60 + 30 = 49530 seconds.
    assertEquals(13 * 3600 + 45 * 60 + 30, written("TM"), "seconds since midnight");
    assertEquals(20240309, written("DT"));
    assertFalse(ext(time).getStatus().isFault());

    heard.clear();
    ((BCvOverrideAction)temp.get("Override")).doExecute(BDouble.make(30), null);
    // Override writes OI first and then CV: two frames.
    await(() -> heard(7, CMD_WRITE_ATTRIBUTE).size() == 2, "overridden");
    assertEquals(1, written("OI"), "the CV made writable first");
    assertEquals(30, written("CV"));
    heard.clear();
    ((BCvResetOverrideAction)temp.get("CancelOverride")).doExecute(null, null);
    // Cancelling writes OI back to 0; no CV write is checked.
    idle();
    assertEquals(0, written("OI"), "back to auto");
  }

  @Test
  void exceptionsAreAlarmsRoutedToTheAlarmServiceAndAcknowledgedByTheUnit() throws Exception
  {
    startBehindTheLicence();
    // Injects an unsolicited report as if from the trunk, addressed to the broadcast unit, with
    // transaction 12, unit 7, class 2, channel 0x0100, cause 4 and the description high temp.
    port.send(reply(BROADCAST, CMD_REPORT_EXCEPTION, new int[] { 12 }, new int[] { 7 }, 2, new int[] { 0x0100 }, 4, 0, "high temp"));
    await(() -> alarms.getRecords().length == 1, "an unsolicited exception report is routed");
    BAlarmRecord alarm = alarms.getRecords()[0];
    // The unit field picks the device, so the alarm's source is unit 7's ord.
    assertEquals(unit7.getOrd(), alarm.getSource());
    assertEquals("offnormal", alarm.getSourceState());
    assertEquals(12, ((BInteger)alarm.getAlarmFacet("transaction")).getInt());
    // The channel appears in hex without leading zeros: 0x0100 as 100.
    assertEquals("unit:7 class:2 channel:100 cause:4 desc:high temp", alarm.getAlarmFacet("msgText").toString());

    // Acknowledging sends the alarm's transaction number back to unit 7; the default unit()
    // acknowledges that frame, and the alarm is then marked acknowledged.
    unit7.doAckAlarm(alarm);
    idle();
    assertEquals(12, heard(7, CMD_ACK_TRANSACTION).get(0).readInt());
    assertTrue(alarm.isAcknowledged(), "the unit acknowledged the transaction");

    // The test alarm is checked at once, with no wait, as the second record.
    unit7.doGenTestAlm();
    assertEquals(2, alarms.getRecords().length);
    assertTrue(alarms.getRecords()[1].getAlarmFacet("msgText").toString().endsWith("desc:test alarm"));
  }
}
