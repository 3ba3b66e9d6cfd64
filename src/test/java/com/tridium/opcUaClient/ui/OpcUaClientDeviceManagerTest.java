/*
 * Checks the OPC UA client device manager. A script puts a device with an endpoint in a device
 * folder, pings it, waits, and prints the manager opened on the folder. The row shows the device
 * down, and its health records the no-stack failure. A second test saves several endpoint texts
 * through the server URL column and reads back what the device keeps.
 */
package com.tridium.opcUaClient.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.tridium.opcUaClient.BOpcUaDevice;

/** The OPC UA device manager: opened on a device folder, a server's ping fails as absent; its endpoint rule. */
class OpcUaClientDeviceManagerTest
{
  @Test
  void managerListsTheFolderServersWhosePingFailsWithoutAStack() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /OpcUa com.tridium.opcUaClient.BOpcUaNetwork\n" +
      "add /OpcUa/Plant com.tridium.opcUaClient.BOpcUaDeviceFolder\n" +
      "add /OpcUa/Plant/Server com.tridium.opcUaClient.BOpcUaDevice\n" +
      "set /OpcUa/Plant/Server.serverEndpointUrl opc.tcp://127.0.0.1:4840\n" +
      "start\n" +
      "invoke /OpcUa/Plant/Server.ping\n" +
      "wait 300\n" +
      "view /OpcUa/Plant com.tridium.opcUaClient.ui.BOpcUaClientDeviceManager\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("Server | OpcUaDevice | points | down | opc.tcp://127.0.0.1:4840 | Sign Ecript Basic256 Sha256 |"), text);
    BOpcUaDevice d = (BOpcUaDevice)l.getStation().get("OpcUa").asComponent().get("Plant").asComponent().get("Server");
    assertEquals("java.io.IOException: No OPC UA stack on this host to reach OPC UA servers: opc.tcp://127.0.0.1:4840",
      d.getHealth().getLastFailCause());
  }

  @Test
  void anEndpointIsSavedOnlyAsOpcTcpOrABareIpv4Address() throws Exception
  {
    BOpcUaClientDeviceManager m = new BOpcUaClientDeviceManager();
    // A device created by the manager's model starts with the certificate alias the assert
    // expects.
    BOpcUaDevice d = (BOpcUaDevice)m.getModel().newInstance(MgrTypeInfo.make(BOpcUaDevice.TYPE));
    assertEquals("tridium", d.getCertAliasAndPassword().getAlias());
    String[][] cases = { { "http://plant:4840", "" }, { "10.0.0.5:4840", "10.0.0.5:4840" },
      { "plant:4840", "10.0.0.5:4840" }, { "opc.tcp://plant:4840", "opc.tcp://plant:4840" } };
    for (String[] c : cases)
    {
      String url = c[0];
      MgrEdit edit = new MgrEdit(m, "edit");
      MgrEditRow row = new MgrEditRow(d, new MgrTypeInfo[0]);
      edit.addRow(row);
      row.setCell(m.colName, BString.make("Server"));
      row.setCell(m.colServerUrl, BString.make(url));
      // The column's save is called directly with the cell value, with no commit step around it.
      // The name cell is set first so the row is complete.
      m.colServerUrl.save(row, row.getCell(m.colServerUrl), null);
      assertEquals(c[1], d.getServerEndpointUrl(), url);
    }
  }
}
