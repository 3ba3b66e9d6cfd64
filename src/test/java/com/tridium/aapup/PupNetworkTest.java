package com.tridium.aapup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.baja.alarm.BAlarmService;
import javax.baja.driver.BDriverContainer;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.license.LicenseException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.aapup.datatypes.BPupDeviceDiscoveryConfig;
import com.tridium.aapup.datatypes.BPupPeerListRecord;
import com.tridium.aapup.datatypes.BPupPointDiscoveryConfig;
import com.tridium.aapup.datatypes.BPupTokenPassConfig;
import com.tridium.aapup.enums.BPupPeerTypeEnum;
import com.tridium.aapup.job.BPupDiscoverPointsJob;
import com.tridium.aapup.job.BPupDiscoveryDevice;
import com.tridium.aapup.job.BPupDiscoveryPoint;
import com.tridium.aapup.messages.PupFrameTest;
import com.tridium.aapup.messages.PupInputStream;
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
  BLoopbackPort port = new BLoopbackPort();
  BPupNetwork net = new BPupNetwork();
  BPupDevice unit7 = new BPupDevice(), unit9 = new BPupDevice();
  BAlarmService alarms = new BAlarmService();
  Launcher launcher;
  /** The frames the station wrote. */
  final List<byte[]> heard = new CopyOnWriteArrayList<>();
  /** The units on the trunk: the reply to a frame, or null for none. */
  volatile Function<byte[], byte[]> units = this::unit;
  final Set<Integer> silent = ConcurrentHashMap.newKeySet();
  volatile boolean stop;

  @BeforeEach
  void station() throws Exception
  {
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BLoopbackPort.BService ports = new BLoopbackPort.BService();
    ports.add("COM1", port);
    launcher.getStation().add("Ports", ports);
    launcher.getStation().add("Jobs", new BJobService());
    launcher.getStation().add("Alarms", alarms);
    net.setUnitNumber(3);
    net.getSerialPortConfig().setPortName("COM1");
    net.setResponseTimeout(BRelTime.make(1500));
    net.setRetryCount(0);
    net.setAllowTimeSyncBroadcast(false);
    unit7.setUnitNumber(7);
    unit9.setUnitNumber(9);
    net.add("Unit7", unit7);
    net.add("Unit9", unit9);
    new BDriverContainer().add("Pup", net);
    assertEquals(0, launcher.run(new StringReader("start")));
    assertThrows(LicenseException.class, () -> net.getLicenseFeature().check());
    Thread t = new Thread(this::trunk, "PUP units");
    t.setDaemon(true);
    t.start();
  }

  @AfterEach
  void stop() throws Exception
  {
    stop = true;
    for (BComponent c : net.getChildComponents()) c.stop();
    net.stopped();
    launcher.getStation().stop();
  }

  /** Behind the check: the network's own start-up, then its parts and devices as a station starts them; returns once the devices' first reads are done. */
  void startBehindTheLicence() throws Exception
  {
    net.started();
    assertTrue(net.isCommActive(), net.getHealth().getLastFailCause());
    for (BComponent c : net.getChildComponents()) c.start();
    idle();
  }

  /** Wait until what was posted on the network's async worker has run. */
  void idle() throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    net.postAsync(done::countDown);
    assertTrue(done.await(20, TimeUnit.SECONDS));
  }

  static void await(BooleanSupplier c, String what) throws InterruptedException
  {
    for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) Thread.sleep(20);
    assertTrue(c.getAsBoolean(), what);
  }

  /** The trunk's far end: the station writes a frame at once; the units answer it. */
  void trunk()
  {
    try
    {
      while (!stop)
      {
        byte[] frame = port.writes.poll(20, TimeUnit.MILLISECONDS);
        if (frame == null) continue;
        heard.add(frame);
        byte[] reply = silent.contains(new PupInputStream(frame).getUnitNumber()) ? null : units.apply(frame);
        if (reply != null) port.send(reply);
      }
    }
    catch (InterruptedException e) {}
  }

  /** The frames heard for the unit with the command. */
  List<PupInputStream> heard(int unit, int cmd)
  {
    return heard.stream().map(PupInputStream::new).filter(in -> in.getUnitNumber() == unit && in.getCommand() == cmd).collect(Collectors.toList());
  }

  static byte[] reply(int unit, int cmd, Object... body) { return PupFrameTest.frame(unit, cmd, body).getData(); }

  static byte[] number(int unit, String attribute, int type, boolean last, double value)
  {
    return reply(unit, RSP_NUMERIC_DATA, (int)attribute.charAt(0), (int)attribute.charAt(1), type, last ? 1 : 0, (float)value);
  }

  /** Units 7 (a master) and 9 (a slave): controller type 1 of maker 1, serial number 1000 + unit; no exception pending. */
  byte[] unit(byte[] f)
  {
    PupInputStream in = new PupInputStream(f);
    int u = in.getUnitNumber();
    if (u != 7 && u != 9) return null;
    switch (in.getCommand())
    {
      case CMD_READ_ATTRIBUTE:
        in.readInt();
        String a = in.readAttribute();
        double v = a.equals("SN") ? 1000 + u : a.equals("TP") ? (u == 7 ? BPupPeerTypeEnum.FULL_ADMIN_ROUND_ROBIN : BPupPeerTypeEnum.SLAVE) : 1;
        return number(u, a, 0, true, v);
      case CMD_REPORT_EXCEPTION:
        return reply(u, CMD_REPORT_EXCEPTION, new int[] { 0 }, new int[] { u }, 0, new int[] { 0 }, 0, 0, "");
      case CMD_PASS_TOKEN:
        return null;
      default:
        return reply(u, RSP_ACK, 0, 0);
    }
  }

  @Test
  void devicesAnsweringAreUpWithTheirValuesAndSilentOnesDown() throws Exception
  {
    startBehindTheLicence();
    assertEquals(1, unit7.getControllerType());
    assertEquals(1, unit7.getManufacturer());
    assertEquals(1007, unit7.getSerialNumber());
    assertEquals("PUP controller", unit7.getControllerDescription(), "from the device types table");
    assertEquals(BPupPeerTypeEnum.fullAdminRoundRobin, unit7.getPeerType());

    unit7.doPing();
    assertFalse(unit7.isDown());
    silent.add(9);
    unit9.doPing();
    assertTrue(unit9.isDown());
    assertEquals("No Response", unit9.getHealth().getLastFailCause());

    silent.clear();
    heard.clear();
    unit9.doPing();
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
    units = f -> f[2] == CMD_PASS_TOKEN ? reply(3, CMD_PASS_TOKEN, new int[] { 7 }) : unit(f);
    startBehindTheLicence();
    assertEquals(1, net.getPeerList().getChildren(BPupPeerListRecord.class).length, "unit 7 is a master");

    heard.clear();
    for (int i = 0; i < 6; i++) unit9.doPing();
    List<Integer> sent = heard.stream().map(f -> new PupInputStream(f).getCommand()).collect(Collectors.toList());
    int x = CMD_REPORT_EXCEPTION, t = CMD_PASS_TOKEN;
    assertEquals(List.of(x, x, t, x, x, x, t, x), sent, "held for three transactions, then passed and taken back");
    assertEquals(3, heard(7, CMD_PASS_TOKEN).get(0).readInt(), "from unit 3");
    assertTrue(tp.getTokenSnoop().contains("[3>7]") && tp.getTokenSnoop().contains("[7>3]"), tp.getTokenSnoop());
    assertTrue(net.hasToken());

    units = this::unit;
    net.doExpireToken();
    assertFalse(net.hasToken(), "passed, and unit 7 keeps it");
    await(net::hasToken, "recovered after the timeout");
    assertEquals(1, tp.getTokenRecoveryCount());
    assertTrue(tp.getTokenSnoop().endsWith("*recover*"), tp.getTokenSnoop());
    unit9.doPing();
    assertFalse(unit9.isDown());

    java.util.logging.Logger log = net.getPupLog();
    List<String> logged = new CopyOnWriteArrayList<>();
    java.util.logging.Handler h = new java.util.logging.Handler()
    {
      public void publish(java.util.logging.LogRecord r) { logged.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    log.addHandler(h);
    try { tp.doLogTokenSnoop(); }
    finally { log.removeHandler(h); }
    assertEquals(List.of("TokenSnoop:\n" + tp.getTokenSnoop()), logged);
    tp.doResetTokenRecoveryCount();
    tp.doClearTokenSnoop();
    assertEquals(0, tp.getTokenRecoveryCount());
    assertEquals("", tp.getTokenSnoop());
  }

  @Test
  void clocksAreSetByThePeriodicBroadcastAndTheActions() throws Exception
  {
    net.setAllowTimeSyncBroadcast(true);
    net.setTimeSyncFrequency(BRelTime.make(200));
    net.getHoliday().setValue(true);
    startBehindTheLicence();
    await(() -> heard(BROADCAST, CMD_TIME_SYNC).size() >= 2, "broadcast periodically");
    net.cancelTimerTickets();
    PupInputStream b = heard(BROADCAST, CMD_TIME_SYNC).get(0);
    assertEquals(BAbsTime.now().getYear(), b.readInt());
    for (int i = 0; i < 6; i++) b.read();
    assertEquals(1, b.read(), "holiday");

    heard.clear();
    net.doSyncTime();
    unit7.doSyncTime();
    unit9.setAllowTimeSync(false);
    unit9.doSyncTime();
    assertEquals(1, heard(BROADCAST, CMD_TIME_SYNC).size());
    assertEquals(1, heard(7, CMD_TIME_SYNC).size());
    assertEquals(0, heard(9, CMD_TIME_SYNC).size());
  }

  BJob run(BOrd job) throws Exception
  {
    BJob j = (BJob)job.get();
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
    BJob job = run(net.doSubmitDeviceDiscoveryJob(range, null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals(3, heard.stream().filter(f -> new PupInputStream(f).getCommand() == CMD_HELLO).count(), "hello to 7, 8, 9");
    BPupDiscoveryDevice[] found = job.getChildren(BPupDiscoveryDevice.class);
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
    int u = in.getUnitNumber(), cmd = in.getCommand(), channel = in.readInt();
    if (cmd == CMD_READ_CHANNELS) return reply(u, RSP_CHANNELS, new int[] { channel }, new int[] { new int[] { 3, 0x0100, 0x0200 }[channel] });
    if (cmd != CMD_READ_ATTRIBUTE || channel >= 0x8000) return unit(f);
    String a = in.readAttribute();
    boolean next = in.read() == 1;
    if (a.equals("ON") && !next) return reply(u, RSP_TEXT_DATA, (int)'O', (int)'N', 1, channel == 0x0100 ? "Zone temp" : "Fan");
    if (channel == 0x0100 && a.equals("  ")) return number(u, "CV", 0x42, false, 21.5);
    if (channel == 0x0100 && a.equals("CV") && next) return number(u, "HL", 0x42, true, 30);
    if (a.equals("  ")) return reply(u, RSP_TEXT_DATA, (int)'O', (int)'N', 1, "Fan");
    return reply(u, RSP_ERROR, new int[] { 65532 }, "");
  }

  @Test
  void pointDiscoveryLearnsChannelsAndTheirAttributesFromTheUnitOrTheDeviceTypesTable() throws Exception
  {
    units = this::channels;
    startBehindTheLicence();
    BPupPointDiscoveryConfig learn = new BPupPointDiscoveryConfig();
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
    BPupDiscoveryPoint[] more = points[0].getChildren(BPupDiscoveryPoint.class);
    assertEquals(1, more.length, "the channel's next attribute");
    assertEquals("HL", more[0].getAttribute());
    assertEquals("Fan", points[1].getAttributeValue());
    assertEquals(0x100, points[1].getAttributeType(), "text");

    heard.clear();
    BPupPointDiscoveryConfig table = new BPupPointDiscoveryConfig();
    table.setCm(1);
    table.setCt(2);
    job = run(unit9.doSubmitPointDiscoveryJob(table, null));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals(0, heard(9, CMD_READ_CHANNELS).size(), "the table says this type has no channel table");
    points = ((BPupDiscoverPointsJob)job).getLearnedPoints().getChildren(BPupDiscoveryPoint.class);
    assertEquals(2, points.length);
    assertEquals("Inputs", points[0].getChannelDescription());
    assertEquals("Out", points[1].getPrefix());
  }
}
