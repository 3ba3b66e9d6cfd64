package com.tridium.andoverInfinity;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BValue;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.naming.BOrd;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.file.BFileChooser;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.BInfinitySerialReceiver;
import com.tridium.andoverInfinity.comm.BVt100;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.req.BInfinityDevicePingRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityLogonSequenceRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityPointEnableRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityPollForControllerInfoRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySaveInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySetTimeRequest;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId;
import com.tridium.andoverInfinity.identify.BInfinityPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.andoverInfinity.ui.terminal.BInfinityVirtualTerminal;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryJob;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.platSerial.BLoopbackPort;

/** The Infinity network: the licence refusal, the VT100 screen, and requests over a loopback terminal. */
class InfinityTest
{
  static final String CLEAR = "\u001b[2J\u001b[H";
  static final String COMMAND_LINE = CLEAR + "ACC1\r\n\r\nR>";

  @Test
  void stationScriptLeavesTheUnlicensedNetworkStopped() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    PrintStream err = System.err;
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setErr(out);
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/infinity.station")));
    }
    finally { System.setErr(err); }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("tridium:andoverInfinity is not licensed"), text);
    assertTrue(text.contains("/Drivers/InfinityNetwork  andoverInfinity:InfinityNetwork  (not running)"), text);
  }

  @Test
  void screenLaysOutBytesAndTellsTheMode()
  {
    BVt100 s = new BVt100();
    feed(s, CLEAR + "ACC1\\AHU1\r\n\u001b[1mBold\u001b[0m\r\n\u001b(0lqk\u001b(B R>");
    assertEquals("ACC1\\AHU1", s.getTextLine(1));
    assertEquals("Bold", s.getTextLine(2));
    assertEquals("+-+ R>", s.getTextLine(3));
    assertEquals(80, s.getFullLine(3).length());
    assertEquals(3, s.getCursorLine());
    assertEquals(7, s.getCursorCol());
    assertEquals(Vt100Const.MODE_COMMAND_LINE, s.getMode());
    assertEquals("ACC1", s.parseNetworkControllerNameFromLine1());
    assertEquals("AHU1", s.parseInfinetControllerNameFromLine1());
    assertFalse(s.isRootController());
    assertTrue(s.screenBufferToString().contains("BBBBNNN"), s.screenBufferToString());
    assertTrue(s.screenBufferToString().contains("l-kNNN"));
    assertTrue(s.screenBufferToString().endsWith("[3:7]\n"));

    feed(s, "\u001b[4h\u001b[3;1HX\u0007");
    assertTrue(s.isInsertMode());
    assertEquals("X+-+ R>", s.getTextLine(3));
    assertTrue(s.isBell());
    assertFalse(s.isBell(), "a bell is told once");

    feed(s, "\u001b[10;1H\u001b[KName:");
    assertEquals(Vt100Const.MODE_LOGON_NAME, s.getMode());
    feed(s, CLEAR);
    assertEquals(Vt100Const.MODE_BLANK, s.getMode());
    assertEquals("\u001b", s.getRecovery(Vt100Const.MODE_ERROR));
  }

  @Test
  void logonSendsTheCredentialsTheScreensAskFor() throws Exception
  {
    try (Rig r = new Rig(in ->
      in.equals("window") ? CLEAR + "\u001b[10;20HName:" :
      in.equals("\u001b6acc\t") ? "\u001b[11;20HPassword:" :
      in.equals("acc\r") ? COMMAND_LINE : null))
    {
      r.comm.transact(new BInfinityLogonSequenceRequest(r.net));
      assertEquals(java.util.List.of("window", "\u001b6acc\t", "acc\r"), r.term.heard);
      assertFalse(r.net.getNetworkDevice().get("password").toString().contains("acc"), "the password is kept as a password, not as text");
      assertEquals("ACC1", ((BInfinityDeviceId)r.net.getNetworkDevice().getDeviceId()).getControllerName());
    }
  }

  @Test
  void pingReadsTheControllersCommStatus() throws Exception
  {
    String[] status = { "Online" };
    try (Rig r = new Rig(in ->
      in.endsWith("Print AHU1 CommStatus\r") ? "Print AHU1 CommStatus\r\n " + status[0] + "\r\nR>" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BInfinetDevice dev = new BInfinetDevice();
      ((BInfinityDeviceId)dev.getDeviceId()).setControllerName("AHU1");
      r.net.add("AHU1", dev);

      r.comm.transact(ping(r, dev));
      assertFalse(dev.getHealth().isDown(), dev.getHealth().getLastFailCause());

      status[0] = "Offline";
      r.comm.transact(ping(r, dev));
      assertTrue(dev.getHealth().isDown());
      assertEquals("Device OffLine", dev.getHealth().getLastFailCause());
      assertTrue(r.term.heard.get(0).startsWith("\u001b6\u001bh\u001b7  Print AHU1"), r.term.heard.get(0));
    }
  }

  @Test
  void pollReadsThePointsValueOffTheScreen() throws Exception
  {
    try (Rig r = new Rig(in -> in.endsWith("P AHU1 ZnTemp\r") ? "P AHU1 ZnTemp\r\nZnTemp = 72.5 DegF\r\nR>" :
      in.endsWith("P AHU1 Fan\r") ? "P AHU1 Fan\r\nNo such point\r\nR>" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BInfinetDevice dev = new BInfinetDevice();
      ((BInfinityDeviceId)dev.getDeviceId()).setControllerName("AHU1");
      r.net.add("AHU1", dev);
      BNumericPoint zn = point(dev, "ZnTemp");
      BNumericPoint fan = point(dev, "Fan");

      r.comm.transact(((BInfinityProxyExt)zn.getProxyExt()).makePollRequest());
      assertEquals(72.5, zn.getOut().getValue());
      r.comm.transact(((BInfinityProxyExt)fan.getProxyExt()).makePollRequest());
      BInfinityProxyExt ext = (BInfinityProxyExt)fan.getProxyExt();
      assertEquals("No such point", ext.getFaultCause());
      assertEquals("No such point", ((BInfinityPointId)ext.getPointId()).getRawResponse());
    }
  }

  @Test
  void discoveryListsTheInfinetControllers() throws Exception
  {
    try (Rig r = new Rig(in -> in.endsWith("\u001bOSVt") ? CLEAR + "ACC1\r\n\r\nInfinet Controllers\r\n\r\n" +
      "|AHU1 Comm1 CX9200 1234 5 Online\u001b[5;80H|\r\n|VAV2 Comm1 CX9400 5678 6 Offline\u001b[6;80H|" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BDdfAutoDiscoveryJob job = new BDdfAutoDiscoveryJob(r.comm, r.net.getNetworkDevice().getDeviceId(),
        (BDdfAutoDiscoveryPreferences)r.net.getDiscoveryPreferences());
      job.doRun(null);
      assertEquals(2, job.getDiscovered().size(), job.log().getLines().toString());
      BInfinityDeviceDiscoveryObject vav = (BInfinityDeviceDiscoveryObject)job.getDiscovered().get(1);
      assertEquals("VAV2 CX9400 5678 6 Offline", vav.getControllerName() + " " + vav.getModel() + " " +
        vav.getSerialNumber() + " " + vav.getId() + " " + vav.getOnlineStatus());
      assertEquals(100, job.getProgress());
    }
  }

  @Test
  void pointDiscoveryListsTheControllersPointsThenItsSystemVariables() throws Exception
  {
    String path = CLEAR + "ACC1\\AHU1\r\n\r\n";
    try (Rig r = new Rig(in -> in.endsWith("CD AHU1\r") ? path + "R>" :
      in.endsWith("\u001bOSVP") ? path + "Points\r\n\r\n" +
        cols(2, "ZnTemp", 19, "72.5", 36, "DegF", 50, "InputFlt", 64, "1", 68, "3", 70, "Enabled") + "\r\n" :
      in.endsWith("\u001bOSVV") ? path + "System Variables\r\n\r\n" + cols(2, "Date", 36, "12-12-2026", 70, "Enabled") + "\r\n" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BInfinetDevice dev = new BInfinetDevice();
      ((BInfinityDeviceId)dev.getDeviceId()).setControllerName("AHU1");
      r.net.add("AHU1", dev);
      BDdfAutoDiscoveryJob job = new BDdfAutoDiscoveryJob(r.comm, dev.getDeviceId(),
        (BDdfAutoDiscoveryPreferences)dev.getPoints().getDiscoveryPreferences());
      job.doRun(null);
      java.util.List<String> found = new java.util.ArrayList<>();
      for (Object o : job.getDiscovered())
      {
        BInfinityPointDiscoveryLeaf leaf = (BInfinityPointDiscoveryLeaf)o;
        BInfinityDiscoveryPointId id = (BInfinityDiscoveryPointId)leaf.getPointId();
        found.add(((BInfinityReadPointParams)leaf.getReadParameters()).getPointName() + "=" + id.getRawValue() + " " +
          id.getRawPointType() + " " + id.getRawPointState());
      }
      assertEquals(java.util.List.of("ZnTemp=72.5 InputFlt Enabled", "Date=12-12-2026 System Var Enabled"), found,
        job.log().getLines().toString());
    }
  }

  /** A list line of the terminal: a border, then each text at its column. */
  private static String cols(Object... columnAndText)
  {
    char[] line = " ".repeat(79).toCharArray();
    line[0] = '|';
    for (int i = 0; i < columnAndText.length; i += 2)
    {
      String t = (String)columnAndText[i + 1];
      t.getChars(0, t.length(), line, (Integer)columnAndText[i]);
    }
    return new String(line);
  }

  @Test
  void syncTimeTypesTheStationsTimeIntoTheControllersEditor() throws Exception
  {
    try (Rig r = new Rig(in -> in.contains("\u001bOSED") ? "\r\nTime set\r\nR>" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      java.util.List<String> failed = new java.util.ArrayList<>();
      r.comm.transact(new BInfinitySetTimeRequest()
      {
        public void processErrorResponse(DdfResponseException e) { failed.add(e.getMessage()); }
        public void processTimeout() { failed.add("timeout"); }
      });
      assertEquals(java.util.List.of(), failed);
      String month = BAbsTime.now().getMonth().getTag().toUpperCase().substring(0, 3);
      assertTrue(r.term.heard.get(0).matches("(?s).*\u001bOSED" + month + " \\d+,\\d{4} \\d+:\\d\\d:\\d\\d *\r"),
        r.term.heard.get(0));
    }
  }

  @Test
  void controllerInfoTakesTheSerialNumberAndModelOffTheInfoScreen() throws Exception
  {
    try (Rig r = new Rig(in -> in.endsWith("\u001bOSEeACC1\r") ? CLEAR + "ACC1\r\n\r\nController Information\r\n\r\n" +
      "|Name ACC1\r\n|Serial Number 4711\r\n|Model CX9680\r\n" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BInfinityDeviceId id = (BInfinityDeviceId)r.net.getNetworkDevice().getDeviceId();
      id.setControllerName("ACC1");
      r.comm.transact(new BInfinityPollForControllerInfoRequest());
      assertEquals("4711 CX9680", id.getSerialNumber() + " " + id.getModel());
    }
  }

  @Test
  void writeDisablesThePointOnlyOnItsFirstWriteUntilItIsEnabledAgain() throws Exception
  {
    // the controller echoes each command line, and refuses 99
    try (Rig r = new Rig(in -> in.endsWith("=99.0\r") ? "\r\nInvalid value\r\nR>" :
      in.replaceAll("(?s).*?((DIS|SET|EN) .*)", "$1").replace("\r", "\r\n") + "R>"))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      BInfinetDevice dev = new BInfinetDevice();
      ((BInfinityDeviceId)dev.getDeviceId()).setControllerName("AHU1");
      r.net.add("AHU1", dev);
      BNumericWritable sp = new BNumericWritable();
      BInfinityProxyExt ext = new BInfinityProxyExt();
      ((BInfinityReadPointParams)ext.getReadParameters()).setPointName("Sp");
      sp.setProxyExt(ext);
      dev.getPoints().add("Sp", sp);

      sp.set(BDouble.make(68));
      assertTrue(heard(r, 1).endsWith("DIS AHU1 Sp\rSET AHU1 Sp=68.0\r"), heard(r, 1));
      sp.set(BDouble.make(99));
      assertFalse(heard(r, 2).contains("DIS"), heard(r, 2));
      waitFor(() -> ext.getFaultCause().equals("Invalid value"));
      r.comm.transact(new BInfinityPointEnableRequest(ext));
      assertTrue(heard(r, 3).endsWith("EN AHU1 Sp\r"), heard(r, 3));
      sp.set(BDouble.make(70));
      assertTrue(heard(r, 4).endsWith("DIS AHU1 Sp\rSET AHU1 Sp=70.0\r"), heard(r, 4));
      waitFor(() -> ext.getFaultCause().isEmpty());
    }
  }

  @Test
  void backupCapturesTheControllersDumpAndHandsItOn() throws Exception
  {
    java.util.concurrent.atomic.AtomicInteger returns = new java.util.concurrent.atomic.AtomicInteger();
    try (Rig r = new Rig(in -> in.endsWith("SAVE INFINET\r") ? CLEAR + "ACC1\r\n\r\nSave Infinet: press RETURN" :
      in.equals("\r") && returns.getAndIncrement() == 0 ? CLEAR + "10 POINT ZnTemp\r\n20 POINT Fan\r\nSave complete\r\n" :
      in.equals("\r") ? COMMAND_LINE : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      java.util.List<BValue> done = new java.util.ArrayList<>();
      Subscriber.make(e -> { if (e.getId() == BComponentEvent.TOPIC_FIRED && e.getSlotName().endsWith("ModeDone")) done.add(e.getValue()); }).subscribe(r.net);
      r.comm.transact(new BInfinitySaveInfinetRequest());
      assertFalse(r.net.getBackupModeActive());
      assertEquals(1, done.size());
      assertTrue(new String(((BBlob)done.get(0)).copyBytes()).contains("10 POINT ZnTemp\r\n20 POINT Fan\r\n"), done.toString());
    }
  }

  @Test
  void reloadFeedsTheFileToTheControllerLineByLine() throws Exception
  {
    try (Rig r = new Rig(in -> in.endsWith("RELOAD -o\r") ? CLEAR + "ACC1\r\n\r\nReload ready" : null))
    {
      feed(r.net.getScreen(), COMMAND_LINE);
      java.util.List<BValue> done = new java.util.concurrent.CopyOnWriteArrayList<>();
      Subscriber.make(e -> { if (e.getId() == BComponentEvent.TOPIC_FIRED && e.getSlotName().equals("reloadModeDone")) done.add(e.getValue()); }).subscribe(r.net);
      BInfinityReloadInfinetRequest req = new BInfinityReloadInfinetRequest();
      req.setFileContents(BBlob.make("10 POINT ZnTemp\n20 POINT Fan\n".getBytes()));
      r.comm.communicate(req);
      waitFor(() -> !done.isEmpty());
      assertEquals(java.util.List.of("RELOAD -o\r", "10 POINT ZnTemp\n", "20 POINT Fan\n"),
        r.term.heard.stream().map(h -> h.substring(Math.max(0, h.indexOf("RELOAD")))).collect(java.util.stream.Collectors.toList()));
      assertEquals("done", done.get(0).toString());
      assertFalse(r.net.isReloadModeActive());
    }
  }

  @Test
  void terminalViewShowsTheScreenAndSavesTheBackupToTheChosenFile() throws Exception
  {
    java.util.concurrent.atomic.AtomicInteger returns = new java.util.concurrent.atomic.AtomicInteger();
    try (Rig r = new Rig(in -> in.endsWith("SAVE INFINET\r") ? CLEAR + "ACC1\r\n\r\nSave Infinet: press RETURN" :
      in.equals("\r") && returns.getAndIncrement() == 0 ? CLEAR + "10 POINT ZnTemp\r\nSave complete\r\n" :
      in.equals("\r") ? COMMAND_LINE : null))
    {
      BInfinityVirtualTerminal view = new BInfinityVirtualTerminal();
      view.loadValue(r.net, null);
      try
      {
        feed(r.net.getScreen(), COMMAND_LINE);
        waitFor(() -> BWidget.dump(view).contains("\"ACC1"));

        java.util.Map<String, Command> commands = new java.util.HashMap<>();
        for (BButton b : widgets(view, BButton.class)) commands.put(b.getText(), b.getCommand());
        java.io.File dump = new java.io.File(Sys.getStationHome(), "backups/ctl.dmp");
        dump.delete();
        BFileChooser.user = chooser -> BOrd.make("file:^backups/ctl.dmp");
        commands.get("backupControllerCommand").invoke();
        r.comm.transact(new BInfinitySaveInfinetRequest());
        assertTrue(new String(Files.readAllBytes(dump.toPath())).contains("10 POINT ZnTemp\r\n"));
      }
      finally
      {
        BFileChooser.user = chooser -> null;
        view.deactivated();
      }
    }
  }

  private static <T> java.util.List<T> widgets(BWidget w, Class<T> cls)
  {
    java.util.List<T> out = new java.util.ArrayList<>();
    if (cls.isInstance(w)) out.add(cls.cast(w));
    for (BWidget kid : w.getChildWidgets()) out.addAll(widgets(kid, cls));
    return out;
  }

  private static String heard(Rig r, int n) throws Exception
  {
    waitFor(() -> r.term.heard.size() >= n);
    return r.term.heard.get(n - 1);
  }

  private static void waitFor(java.util.function.BooleanSupplier ok) throws Exception
  {
    for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(ok.getAsBoolean());
  }

  private static BNumericPoint point(BInfinetDevice dev, String name)
  {
    BNumericPoint p = new BNumericPoint();
    BInfinityProxyExt ext = new BInfinityProxyExt();
    ((BInfinityReadPointParams)ext.getReadParameters()).setPointName(name);
    p.setProxyExt(ext);
    dev.getPoints().add(name, p);
    return p;
  }

  private static BInfinityDevicePingRequest ping(Rig r, BInfinetDevice dev)
  {
    BInfinityDevicePingRequest req = new BInfinityDevicePingRequest();
    req.setNetwork(r.net);
    req.setDeviceId(dev.getDeviceId());
    req.setPingableSource(new IDdfPingable[] { dev });
    return req;
  }

  static void feed(BVt100 s, String bytes) { for (char c : bytes.toCharArray()) s.processByte(c); }

  /** A network on COM1, a loopback port whose far end is a fake terminal. */
  static class Rig
    implements AutoCloseable
  {
    Rig(java.util.function.UnaryOperator<String> screens) throws Exception
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      BLoopbackPort.BService ports = new BLoopbackPort.BService();
      BLoopbackPort com1 = new BLoopbackPort();
      ports.add("COM1", com1);
      l.getStation().add("Ports", ports);
      net = new BInfinityNetwork();
      net.getSerialPortConfig().setPortName("COM1");
      l.getStation().add("Infinity", net);
      net.started();
      comm = (BInfinityCommunicator)net.getDdfCommunicator();
      BInfinitySerialReceiver rx = (BInfinitySerialReceiver)comm.getDdfReceiver();
      rx.setElapsedTimeForEndOfMessage(BRelTime.make(150));
      rx.setResponseTimeout(BRelTime.makeSeconds(5));
      comm.startWorker();
      term = new FakeTerminal(com1, screens);
    }

    public void close() { term.close(); comm.stopWorker(); }

    final BInfinityNetwork net;
    final BInfinityCommunicator comm;
    final FakeTerminal term;
  }
}
