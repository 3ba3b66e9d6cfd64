/*
 * Tests the Modbus device managers. The first test runs an example station script and checks the
 * printed manager rows, where columns are separated by " | ". The second test loads a TCP device
 * manager on a folder inside a TCP network and adds devices through its new command.
 */
package com.tridium.modbusTcp;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.modbusTcp.ui.BModbusTcpDeviceManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import org.junit.jupiter.api.Test;

/** The Modbus device managers list a network's devices with their Modbus columns and add devices of their own type. */
class ModbusDeviceManagersTest
{
  @Test
  void stationShowsTheAsyncDevicesInTheirManager() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // System.out is swapped for the buffer so that manager output printed to standard out is
    // captured along with the Launcher's output. The finally block restores it even if the run
    // throws.
    PrintStream old = System.out;
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setOut(out);
      // The station script is read from a path relative to the working directory.
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/network-drivers.station")));
    }
    finally { System.setOut(old); }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("Boiler | ModbusAsyncDevice"), text);
    // The third column is empty for this device, hence the two spaces between separators.
    assertTrue(text.contains("Boiler | ModbusAsyncDevice |  | ok | 7"), text);
    assertTrue(text.contains("Floor2 | ModbusAsyncDeviceFolder"), text);
    assertTrue(text.contains("Meter | ModbusTcpDevice |  | ok | 1 | 127.0.0.1 | 1502"), text);
    assertTrue(text.contains("Unit4 | ModbusTcpGatewayDevice |  | ok | 4"), text);
  }

  @Test
  void tcpManagerAddsTcpDevicesWithUniqueNames() throws Exception
  {
    BModbusTcpNetwork net = new BModbusTcpNetwork();
    BModbusTcpDeviceFolder folder = new BModbusTcpDeviceFolder();
    net.add("Folder", folder);
    BModbusTcpDeviceManager mgr = new BModbusTcpDeviceManager();
    mgr.loadValue(folder);
    // Invoking new twice checks name uniqueness: the second device is named "ModbusTcpDevice1".
    mgr.getController().newCommand.invoke();
    mgr.getController().newCommand.invoke();
    MgrModel model = mgr.getModel();
    assertEquals(2, model.getRowCount());
    assertEquals("ModbusTcpDevice1", model.getRow(1).getName());
    assertTrue(model.getRow(0) instanceof BModbusTcpDevice);
    MgrColumn port = null;
    // The port column is found by its display name. If no column matched, port would stay null and
    // the assertion below would throw.
    for (MgrColumn c : model.getColumns()) if (c.getDisplayName().equals("port")) port = c;
    // A newly added TCP device defaults to port 502.
    assertEquals(502, ((javax.baja.sys.BInteger)port.get(model.getRow(0))).getInt());
  }
}
