/*
 * Checks the OPC UA server point manager. A script builds a points ext holding a numeric export on
 * a node id and a numeric point with a local point slot, and the printed table marks each with a
 * direction key. The learn's single type for an entry builds either an export or an imported
 * point, chosen by a flag. The util lists the UA data types a point can be served as, and a column
 * save changes the proxy ext's type.
 */
package com.tridium.opcUaServer.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Launcher;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.tridium.opcUaCore.enums.BUaDataType;
import com.tridium.opcUaServer.export.BBooleanExport;
import com.tridium.opcUaServer.point.BOpcUaServerLearnPointEntry;
import com.tridium.opcUaServer.point.BOpcUaServerProxyExt;
import com.tridium.opcUaServer.util.OpcUaServerUtil;

/** The OPC UA server point manager: opened on the points ext, its direction and learn rules, the UA data types of a point. */
class OpcUaServerPointManagerTest
{
  @Test
  void managerListsExportsAndImportsAndOffersNewPoints() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /points com.tridium.opcUaServer.point.BOpcUaServerPointDeviceExt\n" +
      "add /points/Out com.tridium.opcUaServer.export.BNumericExport\n" +
      "set /points/Out.proxyExt com.tridium.opcUaServer.point.BOpcUaServerProxyExt\n" +
      "set /points/Out/proxyExt.uaNodeId ns=2;s=Out\n" +
      "add /points/In javax.baja.control.BNumericPoint\n" +
      "set /points/In.proxyExt com.tridium.opcUaServer.point.BOpcUaServerProxyExt\n" +
      "set /points/In/proxyExt.localPointSlot in10\n" +
      "start\n" +
      "view /points com.tridium.opcUaServer.ui.BOpcUaServerPointManager\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    // The direction column prints the export and import keys as text, and the test matches them as
    // such.
    assertTrue(text.contains("Out | ") && text.contains(" | ns=2;s=Out | opcUaServer.pointManager.direction.export | "), text);
    assertTrue(text.contains(" | opcUaServer.pointManager.direction.import | "), text);

    BOpcUaServerPointManager m = new BOpcUaServerPointManager();
    m.loadValue(l.getStation().get("points"), null);
    // After loading on the points ext, the controller's new command is enabled.
    assertTrue(m.getController().newCommand.isEnabled());
  }

  @Test
  void learnedPointIsExportedOrImportedByItsKind() throws Exception
  {
    BOpcUaServerPointManager m = new BOpcUaServerPointManager();
    BOpcUaServerLearnPointEntry entry = new BOpcUaServerLearnPointEntry();
    entry.set(BOpcUaServerLearnPointEntry.pointType, BTypeSpec.make(BBooleanPoint.TYPE));
    // A BBooleanPoint type spec yields one OpcUaMgrTypeInfo, which newInstance turns into either
    // kind.
    MgrTypeInfo[] types = m.getLearn().toTypes(entry);
    assertEquals(1, types.length);
    BOpcUaServerPointManager.OpcUaMgrTypeInfo t = (BOpcUaServerPointManager.OpcUaMgrTypeInfo)types[0];
    // newInstance(true) builds a BBooleanExport. newInstance(false) builds a plain boolean point
    // carrying a server proxy ext.
    assertTrue(t.newInstance(true) instanceof BBooleanExport);
    BBooleanPoint imported = (BBooleanPoint)t.newInstance(false);
    assertFalse(imported instanceof BBooleanExport);
    assertTrue(imported.getProxyExt() instanceof BOpcUaServerProxyExt);
  }

  @Test
  void aPointIsServedAsTheUaTypesOfItsKind() throws Exception
  {
    BNumericPoint num = new BNumericPoint();
    BOpcUaServerProxyExt ext = new BOpcUaServerProxyExt();
    ext.setUaDataType(BUaDataType.Float);
    num.setProxyExt(ext);
    BDynamicEnum types = OpcUaServerUtil.getSupportedUaDataTypes(num);
    // A numeric point with Float set gets a ten-entry enum with Float selected.
    assertEquals(10, types.getRange().getOrdinals().length);
    assertEquals("Float", types.getTag());

    BEnumPoint en = new BEnumPoint();
    en.setProxyExt(new BOpcUaServerProxyExt());
    BDynamicEnum enumTypes = OpcUaServerUtil.getSupportedUaDataTypes(en);
    assertEquals(1, enumTypes.getRange().getOrdinals().length);
    // An enum point gets a single choice, Int32, even though no UA type was set on its ext.
    assertEquals("Int32", enumTypes.getTag());

    BOpcUaServerPointManager m = new BOpcUaServerPointManager();
    MgrColumn col = m.getModel().getColumns()[4];
    // Saving ordinal 1 of the numeric range through model column 4 writes Byte to the ext, so Byte
    // is ordinal 1 in that range.
    col.save(new MgrEditRow(num, new MgrTypeInfo[0]), BDynamicEnum.make(1, types.getRange()), null);
    assertEquals(BUaDataType.Byte, ext.getUaDataType());
  }
}
