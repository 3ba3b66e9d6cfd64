/*
 * Sets up a station where a cloud point's proxy ordPath leads to a point under a Niagara station
 * that is never connected. FoxCloudWriter's write and clear are then driven against it. Both
 * report false. A failed write adds no record slot and sets no expiration, and a failed clear
 * keeps the record slot. The static getSlotName maps a priority level to an input slot name.
 */
package com.tridium.fcModelSyncNiagara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.nc.cmds.BCloudWriteInfo;

/** The fox cloud writer writes through the remote station's point channel: with no station to reach, nothing is written or dropped. */
class FoxCloudWriterTest
{
  @Test
  void writesAndClearsFailWithoutTouchingTheRecordsWhenTheStationIsUnreachable() throws Exception
  {
    String script = String.join("\n",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/NiagaraNetwork com.tridium.nd.BNiagaraNetwork",
      "add /Drivers/NiagaraNetwork/Jace1 com.tridium.nd.BNiagaraStation",
      "add /Drivers/NiagaraNetwork/Jace1/points/Sat javax.baja.control.BNumericWritable",
      "set /Drivers/NiagaraNetwork/Jace1/points/Sat.proxyExt com.tridium.nd.point.BNiagaraProxyExt",
      "set /Drivers/NiagaraNetwork/Jace1/points/Sat/proxyExt.pointId h:12",
      "add /Drivers/Cloud com.tridium.nc.BNiagaraCloudNetwork",
      "add /Drivers/Cloud/Sentience com.tridium.nc.devices.sentience.BCloudSentienceDevice",
      "add /Drivers/Cloud/Sentience/points/Sat javax.baja.control.BNumericWritable",
      "set /Drivers/Cloud/Sentience/points/Sat.proxyExt com.tridium.nc.point.BCloudProxyExt",
      "set /Drivers/Cloud/Sentience/points/Sat/proxyExt.ordPath station:|slot:/Drivers/NiagaraNetwork/Jace1/points/Sat",
      "start");
    // run must return 0, so the cloud point and its proxy ordPath exist before the writer is used.
    assertEquals(0, new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new BufferedReader(new StringReader(script))));
    BControlPoint cloudPoint = (BControlPoint)BOrd.make("station:|slot:/Drivers/Cloud/Sentience/points/Sat").get();
    FoxCloudWriter w = new FoxCloudWriter();

    BCloudWriteInfo info = new BCloudWriteInfo();
    info.setValue(new BStatusNumeric(72));
    // The arguments are the record, the cloud point, the record's slot name, the input slot for
    // level 8 and a five-minute time. The expiration check shows that time is not applied when the
    // write fails.
    assertFalse(w.write(info, cloudPoint, "cloudWriteInfo8", "in8", BRelTime.makeMinutes(5)));
    assertNull(cloudPoint.get("cloudWriteInfo8"));
    assertTrue(info.getExpiration().isNull());

    // The record is added by hand so that clear has one to act on.
    cloudPoint.add("cloudWriteInfo8", info);
    assertFalse(w.clear(cloudPoint, 8, info));
    assertNotNull(cloudPoint.get("cloudWriteInfo8"));
    // After the failed clear, the record's value is left with a null status while its slot stays
    // in place.
    assertTrue(info.getValue().getStatus().isNull());

    // no record and no write at the point's active level (fallback): nothing to clear at level 8
    assertFalse(w.clear(cloudPoint, 8, null));
    // Level 16 gives "in16", and level 17, one past it, gives "fallback".
    assertEquals("in16", FoxCloudWriter.getSlotName(16));
    assertEquals("fallback", FoxCloudWriter.getSlotName(17));
  }
}
