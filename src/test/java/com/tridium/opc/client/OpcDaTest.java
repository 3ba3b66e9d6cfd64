/*
 * Checks the OPC DA client on a host with no COM/DCOM. One test runs the example station script
 * file and searches its output for the failure texts of server listing, browsing and the
 * setSecurity action, and for the device and point manager rows. The other two tests call the
 * security view and the client's security action directly, then the device and point learn
 * helpers. For the learn checks, the test builds discovery results by hand and compares them with
 * client components through isExisting, isMatchable, toTypes and isGroup.
 */
package com.tridium.opc.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.tridium.opc.client.point.BOpcDataType;
import com.tridium.opc.client.point.BOpcPointDiscoveryResult;
import com.tridium.opc.client.point.BOpcPointFolder;
import com.tridium.opc.client.point.BOpcProxyExt;
import com.tridium.opc.client.point.ui.BOpcPointManager;
import com.tridium.opc.client.point.ui.OpcPointLearn;
import com.tridium.opc.client.ui.BOpcDASecurityView;
import com.tridium.opc.client.ui.BOpcDeviceManager;
import com.tridium.opc.client.ui.OpcDeviceLearn;

/** OPC DA: no COM/DCOM here, so discovery, browse and log-on fail as absent; the managers' learn rules. */
class OpcDaTest
{
  @Test
  void stationDiscoveryAndSecurityFailAsAbsentAndManagersOpen() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The script path is relative to the working directory. The count that run returns must be
    // zero, and it is checked only after the output has been read.
    int errors = l.run(Files.newBufferedReader(Paths.get("examples/ip-drivers.station")));
    // The station is stopped before any assert, so a failing assert cannot leave it running. All
    // output is already in buf by then.
    l.getStation().stop();
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("failureCause = java.io.IOException: No COM/DCOM on this host to reach OPC DA servers: cannot list the servers at localhost"), text);
    assertTrue(text.contains("cannot browse the root of Server"), text);
    // The setSecurity action prints -1 when it is invoked from the script.
    assertTrue(text.contains("/Opc/Server.setSecurity -> -1"), text);
    assertTrue(text.contains("OpcDaClient | Server | points |  | true |  | localhost |  | true | Vendor.Server.1"), text);
    assertTrue(text.contains("MgrTable \"Name | Type | toString | id |"), text);
    // the oBIX client's discoveries: no server at its loopback port
    assertTrue(text.matches("(?s).*obix:ObixHistoryDiscoveryJob\\s+jobState = Failed.*obix:ObixScheduleDiscoveryJob\\s+jobState = Failed.*obix:ObixPointDiscoveryJob\\s+jobState = Failed.*"), text);
  }

  @Test
  void securityLogOnIsRefusedOnlyWhenASecurityInterfaceIsAskedFor()
  {
    BOpcDaClient client = new BOpcDaClient();
    BOpcDASecurityView view = new BOpcDASecurityView();
    // Default security settings pass Validate. Turning on private security makes Validate fail,
    // and the client's security action then returns PRIVATE_LOGON_UNAVAILABLE as a long.
    assertTrue(view.Validate(client.getSecurity()));
    client.getSecurity().setPrivateSecurity(true);
    assertFalse(view.Validate(client.getSecurity()));
    assertEquals(BOpcDaClient.PRIVATE_LOGON_UNAVAILABLE, client.doSetSecurity().getLong());
  }

  @Test
  void learnedServerAndItemsMatchByTheirIdsAndOfferTypesByDataTypeAndMode()
  {
    OpcDeviceLearn dl = new OpcDeviceLearn(new BOpcDeviceManager());
    BOpcDeviceDiscoveryResult server = new BOpcDeviceDiscoveryResult();
    server.setAddress("localhost");
    server.setProgId("Vendor.Server.1");
    BOpcDaClient client = new BOpcDaClient();
    client.setProgramId("Vendor.Server.1");
    // With no class id on the client, a matching program id is enough for the server to count as
    // existing. Giving the client class id "{0}", which the discovery result lacks, breaks the
    // match.
    assertTrue(dl.isExisting(server, client));
    client.setClassId("{0}");
    assertFalse(dl.isExisting(server, client));

    OpcPointLearn pl = new OpcPointLearn(new BOpcPointManager());
    BOpcPointDiscoveryResult item = new BOpcPointDiscoveryResult();
    item.setId("Channel.Tag1");
    item.setDataType(BOpcDataType.r8);
    item.setMode(BReadWriteMode.readWrite);
    MgrTypeInfo[] types = pl.toTypes(item);
    // A read-write r8 item offers four point types, with BNumericWritable first.
    assertEquals(4, types.length);
    assertEquals(MgrTypeInfo.make(BNumericWritable.TYPE), types[0]);
    BNumericWritable w = new BNumericWritable();
    BOpcProxyExt ext = new BOpcProxyExt();
    w.setProxyExt(ext);
    // The writable matches by type while its proxy ext still has no id. isExisting becomes true
    // only once the ext id equals the item id "Channel.Tag1".
    assertTrue(pl.isMatchable(item, w));
    // A BNumericPoint with no OPC proxy ext set is not matchable for this read-write item.
    assertFalse(pl.isMatchable(item, new BNumericPoint()));
    assertFalse(pl.isExisting(item, w));
    ext.setId("Channel.Tag1");
    assertTrue(pl.isExisting(item, w));

    item.setDataType(BOpcDataType.bstr);
    item.setMode(BReadWriteMode.readonly);
    // A read-only bstr item offers a single type, and a BStringPoint is matchable for it.
    assertEquals(1, pl.toTypes(item).length);
    assertTrue(pl.isMatchable(item, new BStringPoint()));

    item.setFolder(true);
    // Once the item is a folder it offers no types at all (null) and counts as a group. It no
    // longer matches the writable w, even though w still carries the same id, but it does match a
    // BOpcPointFolder.
    assertNull(pl.toTypes(item));
    assertTrue(pl.isGroup(item));
    assertFalse(pl.isExisting(item, w));
    assertTrue(pl.isMatchable(item, new BOpcPointFolder()));
  }
}
