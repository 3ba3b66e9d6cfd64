/*
 * Exercises an ACE device, its proxy and action points, its jobs and its discovery. Most tests
 * open an AcePeer in try-with-resources, which serves on a loopback port for the driver. Each test
 * builds a device on a fresh network with device(), acts on it, and checks the results and the
 * requests the peer recorded. The station script test runs with no peer, so its reads and jobs are
 * expected to fail. The discovery test needs no peer, because it works only from components added
 * in the test.
 */
package com.tridium.ace;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.BAceDownloadParams;
import com.tridium.ace.datatypes.BAceReadFileParams;
import com.tridium.ace.datatypes.BAceReadParams;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.ace.message.AceInvoke;
import com.tridium.ace.point.BAcePointDiscoveryLeaf;
import com.tridium.ace.program.BAceAppDownloadJob;
import com.tridium.ace.program.BAceReadFileJob;
import com.tridium.driver.util.StringUtil;
import com.tridium.ace.point.BAceProxyExt;
import com.tridium.ace.point.BNumericActionPoint;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ndriver.discover.BINDiscoveryObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.registry.TypeInfo;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;

import org.junit.jupiter.api.Test;

/** The ACE device, its proxy and action points and discovery, against a loopback ACE engine. */
class AceDeviceTest
{
  @Test
  void stationRunsTheNetworkAndRequestsFailWithoutAnEngine() throws Exception
  {
    // The launcher's output is captured and passed as each assertion message, so a failure shows
    // the whole run.
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int errors = new Launcher(new PrintStream(buf, true, "UTF-8")).run(Files.newBufferedReader(Paths.get("examples/ace.station")));
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("/AceNetwork/Ace1  ace:AceDevice\n"), text);
    // With no engine listening, reads fail and record the no-response cause.
    assertTrue(text.contains("readProp failed"), text);
    assertTrue(text.contains("failureCause = java.io.IOException: no response: peer not available"), text);
    assertTrue(text.contains("require nmodule/ace/rc/AcePointManager\nbuild ace:AceDriverJsBuild"), text);
    assertTrue(text.contains("ListDropDown \"3\""), text);
    assertTrue(text.contains("saved: 2,7"), text);
    assertTrue(text.contains("TextField \"fault\"\nsaved: 2"), text);
    assertTrue(text.contains("Ramp | -1 | 3 | 7"), text);
    // Both program jobs are expected to end in the Failed state, because nothing answers.
    assertTrue(text.contains("ace:AceAppDownloadJob\n    jobState = Failed"), text);
    assertTrue(text.contains("ace:AceReadFileJob\n    jobState = Failed"), text);
    assertTrue(text.contains("AcePointManager\n  MgrTable \"Name | Type | Out\nFolder | AcePointFolder"), text);
    assertTrue(text.contains("Menu \"Actions\"\n      MenuItem \"ace.expression.edit.command\""), text);
    assertTrue(text.contains("glyph Note AceTextBlockGlyph at 12,1 10x3 \"Pump logic\"\nglyph Limit StdComponentGlyph at 1,13 8x5 \"Limit\" \"AceComponent\"\nlink Ramp.status -> Limit.in"), text);
  }

  @Test
  void readPropReadsTheEngineAndReportsItsRefusal() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceDevice dev = device();
      // The peer holds a fault-status double for object 5, slot 2. The read returns both the value
      // and the status.
      peer.values.put(AcePeer.key(5, 2), BAcePrimitive.makeStatusDouble(new BStatusNumeric(21.5, BStatus.fault)));
      BAcePrimitive v = dev.readProp(BAceReadParams.make(5, 2));
      assertEquals(21.5, v.getDouble());
      assertTrue(v.getStatus().isFault());
      // Slot 3 has no value, so the peer refuses the read with an unknown-slot error. The device
      // raises it wrapped, and the cause's message names the refusal.
      LocalizableRuntimeException e = assertThrows(LocalizableRuntimeException.class, () -> dev.readProp(BAceReadParams.make(5, 3)));
      assertTrue(e.getCause().getMessage().contains("unknown slot"), e.getCause().getMessage());

      peer.files.put("app.ace", new byte[] { 1, 2, 3 });
      assertArrayEquals(new byte[] { 1, 2, 3 }, dev.readFile(BString.make("app.ace")).copyBytes());
      // An unknown file is refused by the peer, and readFile returns null.
      assertNull(dev.readFile(BString.make("other.ace")));
    }
  }

  @Test
  void appDownloadWritesTheAppUnlessItNamesMissingModulesAndUploadReadsItBack() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceDevice dev = device();
      BStation station = new BStation();
      station.add("Net", dev.getAceNetwork());
      BStation was = Sys.getStation();
      // The download job resolves the device through its handle ord, so the network is placed in a
      // station that is made current. The old station is restored at the end.
      Sys.setStation(station);
      String ords = StringUtil.toString(new BSimple[] { dev.getHandleOrd() });
      // The app names "gone:Cmd" in a command type facet. No module "gone" is installed, so the
      // type cannot be found.
      byte[] app = "{\"components\":[{\"name\":\"A\",\"id\":1,\"typeFacets\":{\"command\":\"gone:Cmd\"}}]}".getBytes(StandardCharsets.UTF_8);
      BAceAppDownloadJob job = new BAceAppDownloadJob(dev.getAceNetwork(), new BAceDownloadParams(ords, "app.ace", BBlob.make(app), true));
      // With the module check on, the job fails, reports "command:gone" in the facet:module line
      // form, and writes nothing to the peer.
      assertThrows(Exception.class, () -> job.doRun(null));
      assertEquals("command:gone\n", job.getMissingModules().getString());
      assertNull(peer.files.get("app.ace"));

      // With the check off, the same app is written. Reading it back must return the same bytes.
      new BAceAppDownloadJob(dev.getAceNetwork(), new BAceDownloadParams(ords, "app.ace", BBlob.make(app), false)).doRun(null);
      BAceReadFileJob read = new BAceReadFileJob(dev.getAceNetwork(), new BAceReadFileParams(dev.getHandleOrd(), "app.ace"));
      read.doRun(null);
      assertArrayEquals(app, read.getData().copyBytes());
      Sys.setStation(was);
    }
  }

  @Test
  void saveAppWaitsTheLongerTimeTheSaveTakes() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      // The peer waits 5500 ms before answering, so the save job passes only if its invoke waits
      // longer than that. The test then checks the action id of the first request.
      peer.delay = 5500;
      new com.tridium.ace.program.BAceSaveAppJob(device()).doRun(null);
      assertEquals(29, ((AceInvoke)peer.received.get(0)).actionId);
    }
  }

  @Test
  void proxyPointTakesTheValueReadAndFaultsOnARefusedSlot() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceDevice dev = device();
      BNumericPoint pt = new BNumericPoint();
      BAceProxyExt ext = new BAceProxyExt();
      ext.setCompId(5); ext.setPropId(2); ext.setDataType(BAcePrimitiveTypeEnum.f32);
      pt.setProxyExt(ext);
      dev.getPoints().add("Temp", pt);
      // An f32 value of 19.25 for object 5, slot 2 becomes the point's out, and the proxy's status
      // is ok.
      peer.values.put(AcePeer.key(5, 2), BAcePrimitive.makeF32(19.25f));
      ext.read();
      assertEquals(19.25, pt.getOut().getValue());
      assertTrue(ext.getStatus().isOk());

      // Slot 9 has no value, so the next read faults the proxy, and the refusal is its fault
      // cause.
      ext.setPropId(9);
      ext.read();
      assertTrue(ext.getStatus().isFault());
      assertTrue(ext.getFaultCause().contains("unknown slot"), ext.getFaultCause());
    }
  }

  @Test
  void proxyPointTakesTheStatusReadAndAFailedReadDoesNotReadAgain() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceDevice dev = device();
      BNumericPoint pt = new BNumericPoint();
      BAceProxyExt ext = new BAceProxyExt();
      ext.setCompId(5); ext.setPropId(2); ext.setDataType(BAcePrimitiveTypeEnum.statusDouble);
      pt.setProxyExt(ext);
      dev.getPoints().add("Temp", pt);
      // statusDouble carries a status, and the fault status reaches the point's out together with
      // the value.
      peer.values.put(AcePeer.key(5, 2), BAcePrimitive.makeStatusDouble(new BStatusNumeric(99, BStatus.fault)));
      ext.read();
      assertEquals(99.0, pt.getOut().getValue());
      assertTrue(pt.getOut().getStatus().isFault(), pt.getOut().getStatus().toString());

      // started, a stale point's read of a slot the engine refuses faults it once and sets off no other read
      BAceProxyExt refused = new BAceProxyExt();
      refused.setCompId(5); refused.setPropId(9); refused.setDataType(BAcePrimitiveTypeEnum.statusDouble);
      BNumericPoint other = new BNumericPoint();
      other.setProxyExt(refused);
      dev.getPoints().add("Other", other);
      // Starting the network starts polling. The test waits up to 10 s, checking every 20 ms, for
      // the refused point to fault.
      dev.getAceNetwork().start();
      try
      {
        for (long end = System.currentTimeMillis() + 10000; !refused.getStatus().isFault() && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertTrue(refused.getStatus().isFault());
        Thread.sleep(1000);
        // After a further second, fewer than 5 reads in total, counting the Temp point's reads
        // too, show that the failed read did not set off repeated reads.
        assertTrue(peer.received.stream().filter(m -> m instanceof com.tridium.ace.message.AceRead).count() < 5, peer.received.size() + " requests");
      }
      finally { dev.getAceNetwork().stop(); }
    }
  }

  @Test
  void actionPointInvokesTheComponentsActionWithItsArgument() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceDevice dev = device();
      BNumericActionPoint pt = new BNumericActionPoint();
      BAceProxyExt ext = new BAceProxyExt();
      // Action is the slot type, so the point invokes action 4 of object 7 and does not write a
      // slot.
      ext.setCompId(7); ext.setPropId(4); ext.setDataType(BAcePrimitiveTypeEnum.s32); ext.setSlotType(BAceSlotTypeEnum.action);
      pt.setProxyExt(ext);
      dev.getPoints().add("Set", pt);
      pt.invoke(BDouble.make(3));
      AceInvoke inv = (AceInvoke)peer.received.get(0);
      assertEquals(7, inv.objId);
      assertEquals(4, inv.actionId);
      // The double 3 is sent as an s32 argument of 3, following the proxy's data type.
      assertEquals(3, inv.arg.getInt());
      assertEquals(BAcePrimitiveTypeEnum.s32, inv.arg.getPrimitiveType());
    }
  }

  @Test
  void discoveryOffersEachSlotOfTheAppWithItsPointTypes() throws Exception
  {
    BAceDevice dev = device();
    BAceApp app = new BAceApp();
    dev.add("App", app);
    BAceComponent ramp = new BAceComponent();
    ramp.setObjectId(5);
    app.add("Ramp", ramp);
    ramp.add("in", BDouble.make(0), 0, BFacets.make("pId", BInteger.make(1), "type", BString.make("float"), "slotType", BString.make("input")), null);
    ramp.add("out", BDouble.make(0), 0, BFacets.make("pId", BInteger.make(2), "type", BString.make("float"), "slotType", BString.make("output")), null);
    // The noProxy facet keeps "hidden" out of discovery, so only "in" and "out" are offered, in
    // that order.
    ramp.add("hidden", BBoolean.TRUE, 0, BFacets.make("pId", BInteger.make(3), "type", BString.make("bool"), "noProxy", BBoolean.TRUE), null);

    BINDiscoveryObject[] found = dev.getPoints().getDiscoveryObjects(null);
    assertEquals(2, found.length);
    BAcePointDiscoveryLeaf in = (BAcePointDiscoveryLeaf)found[0], out = (BAcePointDiscoveryLeaf)found[1];
    assertEquals("Ramp.in", in.getDiscoveryName());
    assertEquals(2, out.getPropId());
    assertEquals(5, out.getCompId());
    // An input slot offers a writable numeric point, and an output slot does not.
    assertTrue(Arrays.asList(in.getValidDatabaseTypes()).contains(BNumericWritable.TYPE.getTypeInfo()));
    assertFalse(Arrays.asList(out.getValidDatabaseTypes()).contains(BNumericWritable.TYPE.getTypeInfo()));
  }

  static BAceDevice device()
  {
    // Each test gets its own network, so devices and points do not carry over between tests.
    BAceNetwork net = new BAceNetwork();
    BAceDevice dev = new BAceDevice();
    net.add("Ace1", dev);
    return dev;
  }
}
