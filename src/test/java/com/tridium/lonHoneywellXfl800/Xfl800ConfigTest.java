/*
 * Checks the XFL800 config points. An analog input config and a digital output config are packed
 * into byte arrays and back. An analog input's runTest writes its bytes to the network, reads them
 * back and logs whether they match. Module serves as the Lon network: it runs posted work at once,
 * stores each write under its name and answers reads from that store, optionally flipping one bit.
 * Log messages are captured by a handler on the lonHoneywellXfl800 logger, which is removed in
 * finally.
 */
package com.tridium.lonHoneywellXfl800;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.lonHoneywellXfl800.enums.BAiType;
import com.tridium.lonHoneywellXfl800.enums.BDoType;
import com.tridium.lonHoneywellXfl800.enums.BSafetyPos;
import org.junit.jupiter.api.Test;

class Xfl800ConfigTest
{
  /** A module served by the test: it keeps what is written to it and answers reads with it (changed where asked). */
  public static class Module extends BLonNetwork
  {
    /**
     * Each write stores a copy, so later changes to the caller's array do not reach the stored
     * bytes.
     */
    final Map<String, byte[]> memory = new HashMap<>();
    /**
     * Index of a byte whose lowest bit each read flips; -1 leaves reads unchanged.
     */
    int flipByte = -1;
    /**
     * Runs any posted task at once on the calling thread, so work posted during runTest is done
     * before the asserts.
     */
    public void postAsync(Runnable r) { r.run(); }
    protected void write(BNetworkConfig config, String name, byte[] data) { memory.put(name, data.clone()); }
    protected byte[] read(BNetworkConfig config, String name)
    {
      // Cloned so that the flip below changes only the returned copy and never the stored bytes.
      byte[] b = memory.get(name).clone();
      if (flipByte >= 0) b[flipByte] ^= 0x01;
      return b;
    }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Module.class);
  }

  @Test
  void configIsSentAsTheBytesOfItsTypesSettings()
  {
    BAiConfig ai = new BAiConfig();
    ai.setAiType(BLonEnum.make(BAiType.ai0to10v));
    ai.setPercentageOffset(BLonFloat.make(-2.5f));
    byte[] b = ai.getByteArray();
    assertEquals(12, b.length);
    assertEquals(BAiType.ai0to10v.getOrdinal(), b[0]);
    assertEquals(-25, b[2]);   // -2.5 % in steps of 0.1
    assertEquals(10, b[3]);    // send on delta 1.0 %
    BAiConfig back = new BAiConfig();
    // Unpacking the same 12 bytes into a new config brings back the input type and the -2.5
    // offset.
    back.setByteArray(b);
    assertEquals(BAiType.ai0to10v, back.getAiType().getEnum());
    assertEquals(-2.5f, back.getPercentageOffset().getFloat(), 1e-6);

    BDoConfig dout = new BDoConfig();
    dout.setDoType(BLonEnum.make(BDoType.doOnOff));
    dout.setDirectReverse(javax.baja.lonworks.londata.BLonBoolean.TRUE);
    byte[] d = dout.getByteArray();
    assertEquals(10, d.length);
    // << binds tighter than |, so this is 0x80 | (ordinal << 5), and & 0xff reads the signed byte
    // as 0..255 so that a set top bit can match 0x80.
    assertEquals(0x80 | BSafetyPos.remain.getOrdinal() << 5, d[1] & 0xff);   // reverse in the top bit, the safety position in the two beside it
  }

  @Test
  void moduleTestComparesWhatWasWrittenWithWhatIsReadBack() throws Exception
  {
    List<String> log = new ArrayList<>();
    Handler h = new Handler()
    {
      public void publish(LogRecord r) { log.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    // Messages logged to this logger are collected in log, so the asserts can look for the exact
    // test result text.
    Logger.getLogger("lonHoneywellXfl800").addHandler(h);
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      Module module = new Module();
      l.getStation().add("Lon", module);
      BNetworkConfig conf = new BNetworkConfig();
      l.getStation().add("Xfl800", conf);
      BAiConfig ai = new BAiConfig();
      conf.add("ai1", ai);
      // The station is started before runTest is called.
      l.exec("start");
      ai.runTest();
      assertTrue(log.contains("*** Test Success ***"), log.toString());
      // With bit 0 of byte 3 flipped on every read, the read-back no longer matches what was
      // written, so the next run logs failure.
      module.flipByte = 3;
      log.clear();
      ai.runTest();
      assertTrue(log.contains("*** Test Failed ***"), log.toString());
      log.clear();
      // Called outside an active test, testResult only logs a hint to invoke runTest.
      ai.testResult();
      assertTrue(log.contains("Test not active. Please invoke 'runTest' Action instead!"), log.toString());
    }
    finally
    {
      // Removed in finally so that the handler never stays on the shared logger after the test.
      Logger.getLogger("lonHoneywellXfl800").removeHandler(h);
    }
  }
}
