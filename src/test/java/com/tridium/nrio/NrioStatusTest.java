/*
 * Feeds hand-built status blocks to the Nrio board status objects and modules, then checks the
 * decoded inputs, counter totals, relay and analog output values, and the faults for instances a
 * board lacks. block writes one AI value, the AI and DI maps, one 32-bit count, and two trailing
 * bytes whose second marks the block good or bad. The module tests build a station from a launcher
 * script with polling turned off and feed blocks through readIoStatus. Each of them stops the
 * station in finally.
 */
package com.tridium.nrio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.nrio.components.BIo34OutputDefaultValues;
import com.tridium.nrio.components.BNrio16Status;
import com.tridium.nrio.components.BNrio34PriStatus;

/** The 16-point board's status block: inputs and counters decoded, totals kept over rollovers. */
class NrioStatusTest
{
  /** A 58-byte block: header, AI map and 8 AIs (16-bit), DI map and high-speed DIs, 8 counts (32-bit), release bytes. */
  static byte[] block(int ai1, long count1, boolean ok)
  {
    // 58 bytes, all zero apart from the fields set below.
    byte[] b = new byte[58];
    // AI map 0x0001, big-endian in bytes 4–5, which getActiveAiMap reads as 1.
    b[4] = 0; b[5] = 1;                              // AI map
    // Big-endian: 0x1234 gives bytes 0x12 and 0x34.
    b[6] = (byte)(ai1 >> 8); b[7] = (byte)ai1;       // AI1
    b[22] = 1;                                       // DI map
    // Count 1 as a big-endian 32-bit value in bytes 24–27; 130 gives 0, 0, 0, 0x82.
    b[24] = (byte)(count1 >> 24); b[25] = (byte)(count1 >> 16); b[26] = (byte)(count1 >> 8); b[27] = (byte)count1;
    // A good block ends ff ff. When ok is false the last byte is zeroed, and the status rejects
    // the block.
    b[56] = (byte)0xff; b[57] = (byte)(ok ? 0xff : 0);
    return b;
  }

  @Test
  void decodesBlocksAndKeepsTotals()
  {
    BNrio16Status s = new BNrio16Status();
    // Offset 0 and length 58 cover the whole array.
    assertTrue(s.readIoStatus(block(0x1234, 100, true), 0, 58));
    assertEquals(0x1234, s.getValueAI1());
    assertEquals(1, s.getActiveAiMap());
    assertEquals(100, s.getDiCounts(1));
    assertEquals(0, s.getTotalCount1(), "the first block only sets the counts");

    assertTrue(s.readIoStatus(block(7, 130, true), 0, 58));
    // 130 − 100 = 30 is added to the total.
    assertEquals(30, s.getTotalCount1());
    assertTrue(s.readIoStatus(block(7, 5, true), 0, 58));
    // 5 is below the previous 130, so it counts as a rollover: 5 counted from zero, and 30 + 5 =
    // 35.
    assertEquals(35, s.getTotalCount1(), "a rollover counts from zero");

    assertFalse(s.readIoStatus(block(9, 500, false), 0, 58), "a dropped byte: the block is thrown away");
    // AI1 keeps 7 from the last good block, not the 9 from the rejected one.
    assertEquals(7, s.getValueAI1());

    s.doClearTotals();
    assertEquals(0, s.getTotalCount1());
  }

  /** An output's poll reads back its value and clears a refused write's fault; when it comes is up to the poll thread. */
  static final String NO_POLLS = "set /Drivers/Nrio.pollScheduler.pollEnabled false\n";

  /**
   * Both module tests name their module Io16, even the 34-point one.
   */
  static BControlPoint point(String name) { return (BControlPoint)BOrd.make("slot:/Drivers/Nrio/Io16/points/" + name).get(); }

  static BProxyExt ext(String name) { return (BProxyExt)point(name).getProxyExt(); }

  /** A 16-point module as the launcher builds it: inputs follow its status blocks, relays are set, a shared input is refused. */
  @Test
  void moduleTakesItsStatusBlocksAndSetsRelays() throws Exception
  {
    // Polling is switched off before the module is added.
    StringBuilder script = new StringBuilder("add /Drivers javax.baja.driver.BDriverContainer\n"
      + "add /Drivers/Nrio com.tridium.nrio.BNrioNetwork\n" + NO_POLLS + "add /Drivers/Nrio/Io16 com.tridium.nrio.BNrio16Module\n");
    // Each row holds the point name, the control point class, the proxy extension class without
    // its B prefix, and the instance.
    String[][] points = { { "UI1", "BNumericPoint", "NrioVoltageInputProxyExt", "1" }, { "DI2", "BBooleanPoint", "NrioBooleanInputProxyExt", "2" },
      { "DI3", "BBooleanPoint", "NrioBooleanInputProxyExt", "3" }, { "UI3", "BNumericPoint", "NrioVoltageInputProxyExt", "3" },
      { "RO1", "BBooleanWritable", "NrioRelayOutputProxyExt", "1" }, { "RO5", "BBooleanWritable", "NrioRelayOutputProxyExt", "5" },
      { "AO4", "BNumericWritable", "NrioVoltageOutputProxyExt", "4" } };
    // Three script lines per point: add the point, set its proxy extension, set its instance.
    for (String[] p : points)
      script.append("add /Drivers/Nrio/Io16/points/" + p[0] + " javax.baja.control." + p[1] + "\n")
        .append("set /Drivers/Nrio/Io16/points/" + p[0] + ".proxyExt com.tridium.nrio.points.B" + p[2] + "\n")
        .append("set /Drivers/Nrio/Io16/points/" + p[0] + ".proxyExt.instance " + p[3] + "\n");
    // After start, relays 1 and 5 are commanded on and AO4 to 5 V.
    script.append("start\ninvoke /Drivers/Nrio/Io16/points/RO1.set true\ninvoke /Drivers/Nrio/Io16/points/RO5.set true\n"
      + "invoke /Drivers/Nrio/Io16/points/AO4.set 5\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(out, true));
    // Zero means the script ran without errors; on failure the launcher output is shown.
    assertEquals(0, launcher.run(new StringReader(script.toString())), out.toString());
    try
    {
      BNrio16Module io = (BNrio16Module)BOrd.make("slot:/Drivers/Nrio/Io16").get();
      io.doPing();
      assertTrue(io.isDown(), "no status block yet: the ping fails");
      // The value is a bit mask. Relay 1 sets bit 0, giving 1, and the refused relay 5 adds
      // nothing.
      assertEquals(1, io.getDoValues(), "relay 1 set; the module has no relay 5");
      assertTrue(ext("RO5").getStatus().isFault());
      // 5 of 10 V on a 0–4095 scale is 2047.5, which is stored as 2047.
      assertEquals(2047, io.getAoValues()[3], "the module's fourth analog output takes 5 V of 10 in 12 bits");
      assertFalse(ext("DI3").getEnabled(), "DI3 and UI3 share universal input 3");
      assertTrue(ext("UI3").getEnabled());
      assertTrue(ext("UI1").getStatus().isStale(), "no value before the first block");

      byte[] b = block(4095, 0, true);
      b[23] = 2;                                     // DI2 high: inputs are low active
      assertTrue(io.readIoStatus(b));
      // The full-scale 4095 reads as 10.0 V on UI1.
      assertEquals(10.0, ((BNumericPoint)point("UI1")).getNumeric(), 1e-6);
      assertFalse(((BBooleanPoint)point("DI2")).getBoolean());
      assertFalse(io.readIoStatus(block(0, 0, false)), "a broken block leaves the values");
      // UI1 still shows 10.0 from the last good block.
      assertEquals(10.0, ((BNumericPoint)point("UI1")).getNumeric(), 1e-6);
      io.doPing();
      assertFalse(io.isDown(), "a status block came in since the last ping");
    }
    finally { launcher.getStation().stop(); }
  }

  /** The 34-point module's counter input keeps the board's total, a resistive input reads ohms, an analog output takes its 12-bit value. */
  @Test
  void counterResistiveAndVoltageOutputPoints() throws Exception
  {
    // The same script as above, but with the 34-point module.
    StringBuilder script = new StringBuilder("add /Drivers javax.baja.driver.BDriverContainer\n"
      + "add /Drivers/Nrio com.tridium.nrio.BNrioNetwork\n" + NO_POLLS + "add /Drivers/Nrio/Io16 com.tridium.nrio.BNrio34Module\n");
    String[][] points = { { "C1", "BNumericPoint", "NrioCounterInputProxyExt", "1" }, { "R2", "BNumericPoint", "NrioResistiveInputProxyExt", "2" },
      { "AO1", "BNumericWritable", "NrioVoltageOutputProxyExt", "1" }, { "AO5", "BNumericWritable", "NrioVoltageOutputProxyExt", "5" } };
    for (String[] p : points)
      script.append("add /Drivers/Nrio/Io16/points/" + p[0] + " javax.baja.control." + p[1] + "\n")
        .append("set /Drivers/Nrio/Io16/points/" + p[0] + ".proxyExt com.tridium.nrio.points.B" + p[2] + "\n")
        .append("set /Drivers/Nrio/Io16/points/" + p[0] + ".proxyExt.instance " + p[3] + "\n");
    // AO1 is within range. AO5 is beyond the board's four analog outputs.
    script.append("start\ninvoke /Drivers/Nrio/Io16/points/AO1.set 5\ninvoke /Drivers/Nrio/Io16/points/AO5.set 5\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(out, true));
    assertEquals(0, launcher.run(new StringReader(script.toString())), out.toString());
    try
    {
      BNrio34Module io = (BNrio34Module)BOrd.make("slot:/Drivers/Nrio/Io16").get();
      assertEquals(2047, io.getAoValues()[0], "5 V of 10 in 12 bits");
      assertTrue(ext("AO5").getStatus().isFault(), "each board has 4 analog outputs");

      byte[] b = block(0, 100, true);
      // AI map 3 makes AI1 and AI2 active. Bytes 8–9 hold AI2 as 0x0800.
      b[5] = 3; b[8] = 0x08; b[9] = 0x00;             // AI2 = 2048
      assertTrue(io.readIoStatus(b));
      // The raw 2048 reads as about 10004.9 ohms, compared within 0.1.
      assertEquals(10004.9, ((BNumericPoint)point("R2")).getNumeric(), 0.1);
      // The count goes from 100 to 130.
      assertTrue(io.readIoStatus(block(0, 130, true)));
      assertEquals(30, ((BNumericPoint)point("C1")).getNumeric(), 1e-6, "the count since the first block");
      ((com.tridium.nrio.points.BNrioCounterInputProxyExt)ext("C1")).doReset();
      assertTrue(io.readIoStatus(block(0, 135, true)));
      // After the reset at 130, a count of 135 gives 135 − 130 = 5.
      assertEquals(5, ((BNumericPoint)point("C1")).getNumeric(), 1e-6, "counted on from the reset");
    }
    finally { launcher.getStation().stop(); }
  }

  /**
   * Bytes 0–1 hold the startup word big-endian, bytes 2–3 stay zero, and the output bytes start at
   * offset 4.
   */
  static byte[] defaultsFrame(int startup, byte[] outputs)
  {
    byte[] b = new byte[4 + outputs.length];
    b[0] = (byte)(startup >> 8); b[1] = (byte)startup;
    System.arraycopy(outputs, 0, b, 4, outputs.length);
    return b;
  }

  /** The 34-point module's output defaults read back from the frames they write: relays and 12-bit analog outputs of both boards. */
  @Test
  void io34OutputDefaultsReadBackFromTheirFrames()
  {
    BIo34OutputDefaultValues d = new BIo34OutputDefaultValues();
    d.setDo2(true); d.setDo9(true); d.setAo1(10f); d.setAo4(2.5f); d.setAo6(7.5f); d.setAo8(12f);
    // The first frame pairs startup word 30 with toMessageBytes(true); the second pairs 0 with
    // toMessageBytes(false).
    BIo34OutputDefaultValues r = new BIo34OutputDefaultValues(defaultsFrame(30, d.toMessageBytes(true)), defaultsFrame(0, d.toMessageBytes(false)));
    // Only relays 2 and 9 were set, so the other relays checked read false.
    assertTrue(r.getDo2() && r.getDo9() && !r.getDo1() && !r.getDo6() && !r.getDo10());
    assertEquals(10f, r.getAo1(), 0.01f); assertEquals(2.5f, r.getAo4(), 0.01f);
    // Ao5 was never set and reads 0.
    assertEquals(0f, r.getAo5(), 0.01f); assertEquals(7.5f, r.getAo6(), 0.01f);
    assertEquals(10f, r.getAo8(), 0.01f, "clamped to 10 V");
    // Startup defaults read back enabled and comm-loss defaults disabled, matching a first frame
    // with word 30 and a second with 0.
    assertTrue(r.getEnableStartupDefaults());
    assertFalse(r.getEnableCommLossDefaults());
  }

  /** The 34-point module: its status serves inputs 9..16 from the secondary board's; it stops polling and fails pings for both boards. */
  @Test
  void io34ModuleServesUpperInputsFromItsSecondaryBoard()
  {
    BNrio34Module io = new BNrio34Module();
    BNrio34PriStatus pri = (BNrio34PriStatus)io.getIoStatus();
    // The primary's block supplies AI1, and the secondary's block supplies the primary status's
    // AI9.
    assertTrue(io.readIoStatus(block(0x0123, 0, true)));
    assertTrue(io.getIo34Sec().readIoStatus(block(0x0abc, 0, true)));
    assertEquals(0x0123, pri.getAi(1));
    assertEquals(0x0abc, pri.getAi(9));
    // Universal inputs run to 16 across the two boards.
    assertEquals(16, pri.getMaxUiInstance());
    assertEquals(0, io.getIo34Sec().setDoValue(true, 5), "each board has 5 relays");
    assertEquals(1, io.setDoValue(true, 6));

    io.doDisablePolling();
    // Disabling polling on the primary makes the secondary refuse blocks as well.
    assertFalse(io.getIo34Sec().readIoStatus(block(1, 0, true)), "the primary stops polling both boards");
    io.getIo34Sec().doEnablePolling();
    assertFalse(io.getIo34Sec().readIoStatus(block(1, 0, true)), "only the primary starts it again");
    io.doEnablePolling();
    // Re-enabling polling on the primary lets the secondary take blocks again.
    assertTrue(io.getIo34Sec().readIoStatus(block(1, 0, true)));

    io.getIo34Sec().pingFail("gone");
    assertTrue(io.isDown(), "the secondary's failed ping fails the primary");
    assertFalse(io.readIoStatus(block(1, 0, true)), "and stops its polling");
  }

  /**
   * The input/output module with a point learned from each entry of its template: a status block
   * (header, 8 sdi readings, low-active di bits) sets the inputs, the relays are set, instance 9 is refused.
   */
  @Test
  void inputOutputModuleReadsAndWritesItsTemplatePoints() throws Exception
  {
    // Module path shared by the script lines and the ord lookups below.
    String io = "/Drivers/Nrio/Io";
    StringBuilder script = new StringBuilder("add /Drivers javax.baja.driver.BDriverContainer\n"
      + "add /Drivers/Nrio com.tridium.nrio.BNrioNetwork\n" + NO_POLLS + "add " + io + " com.tridium.nrio.BNrioInputOutputModule\n");
    com.tridium.nrio.components.BInputOutputModulePoints template = new com.tridium.nrio.components.BInputOutputModulePoints();
    java.util.List<String[]> points = new java.util.ArrayList<>();
    // One point per template entry, with its ioType tag and instance taken from the entry. Relay
    // outputs become writable booleans; all other entries become boolean points.
    for (com.tridium.nrio.components.BNrioIOPointEntry e : template.getChildren(com.tridium.nrio.components.BNrioIOPointEntry.class))
      points.add(new String[] { e.getName(), e.getIoType() == com.tridium.nrio.enums.BNrioIoTypeEnum.relayOutput ? "BBooleanWritable" : "BBooleanPoint",
        e.getIoType().getTag(), "" + e.getInstance() });
    assertEquals(18, points.size());
    // Two extra points: an enum point on sdi 2, and relay 9, which the module lacks.
    points.add(new String[] { "sdiEnum2", "BEnumPoint", "supervisedDigitalInput", "2" });
    points.add(new String[] { "ro9", "BBooleanWritable", "relayOutput", "9" });
    for (String[] p : points)
      script.append("add " + io + "/points/" + p[0] + " javax.baja.control." + p[1] + "\n")
        .append("set " + io + "/points/" + p[0] + ".proxyExt com.tridium.nrio.points.BNrioProxyExt\n")
        .append("set " + io + "/points/" + p[0] + ".proxyExt.ioType " + p[2] + "\n")
        .append("set " + io + "/points/" + p[0] + ".proxyExt.instance " + p[3] + "\n");
    // Relays 1, 8 and 9 are commanded on.
    script.append("start\ninvoke " + io + "/points/ro1.set true\ninvoke " + io + "/points/ro8.set true\ninvoke " + io + "/points/ro9.set true\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Launcher launcher = new Launcher(new PrintStream(out, true));
    assertEquals(0, launcher.run(new StringReader(script.toString())), out.toString());
    try
    {
      BNrioInputOutputModule m = (BNrioInputOutputModule)BOrd.make("slot:" + io).get();
      // Bits 0 and 7 give 0x01 | 0x80 = 0x81.
      assertEquals(0x81, m.getDoValues(), "relays 1 and 8");
      BProxyExt ro9 = (BProxyExt)((BControlPoint)BOrd.make("slot:" + io + "/points/ro9").get()).getProxyExt();
      assertTrue(ro9.getStatus().isFault(), "the module has 8 relays");
      int[] sdi = { 1000, 3000, 4000, 100, 2047, 683, 682, 3413 };
      byte[] b = new byte[22];
      // Reading i goes big-endian into bytes 4+2i and 5+2i; for example, the eighth reading, 3413,
      // lands in bytes 18 and 19.
      for (int i = 0; i < 8; i++) { b[4 + 2 * i] = (byte)(sdi[i] >> 8); b[5 + 2 * i] = (byte)sdi[i]; }
      b[21] = 2;                                     // di2 high: inputs are low active
      // The block is 22 bytes: a 4-byte header, 16 bytes of sdi readings, and the di bits in byte
      // 21.
      assertTrue(m.readIoStatus(b));
      String active = "";
      // Only the 18 template points are checked. Relay outputs are skipped when collecting the
      // inputs that read true.
      for (String[] p : points.subList(0, 18))
      {
        BControlPoint cp = (BControlPoint)BOrd.make("slot:" + io + "/points/" + p[0]).get();
        assertFalse(((BProxyExt)cp.getProxyExt()).getStatus().isFault(), p[0]);
        if (!p[0].startsWith("ro") && ((BBooleanPoint)cp).getBoolean()) active += p[0] + " ";
      }
      // By the expected list, sdi1 (1000), sdi5 (2047) and sdi6 (683) read true, while sdi2
      // (3000), sdi3 (4000), sdi4 (100), sdi7 (682) and sdi8 (3413) do not. di1 reads true because
      // its bit is clear.
      assertEquals("di1 sdi1 sdi5 sdi6 ", active, "closed above 682 and up to 2047");
      // The enum point on sdi 2, whose reading is 3000, shows open.
      assertEquals("open", ((javax.baja.control.BEnumPoint)BOrd.make("slot:" + io + "/points/sdiEnum2").get()).getOut().getEnum().getTag());
    }
    finally { launcher.getStation().stop(); }
  }
}
