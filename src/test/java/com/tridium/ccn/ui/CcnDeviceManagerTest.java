/*
 * Loads a station whose CCN network holds one controller at bus 1, element 12. It feeds the device
 * manager's learn table two discovered controllers and runs the add command. Only the controller
 * whose bus and element are not yet in the network becomes a new BCcnDevice.
 */
package com.tridium.ccn.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.BCcnNetwork;
import com.tridium.ccn.components.BCcnControllerEntry;
import com.tridium.ccn.enums.BCcnDeviceTypeEnum;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.Test;

/** The CCN device manager adds the discovered controllers not yet in the station, through the add-devices job. */
class CcnDeviceManagerTest
{
  /**
   * Discovered-controller entry with a name, bus number, element number and numeric device type
   * code.
   */
  static BCcnControllerEntry entry(String name, int bus, int elem, int type)
  {
    BCcnControllerEntry e = new BCcnControllerEntry();
    e.setDevName(name);
    e.setBusNo(bus);
    e.setElemNo(elem);
    e.setDevType(type);
    return e;
  }

  @Test
  void onlyNewControllersAreAdded() throws Exception
  {
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/JobService javax.baja.job.BJobService\n" +
      "add /Ccn com.tridium.ccn.BCcnNetwork\n" +
      "add /Ccn/Chiller1 com.tridium.ccn.BCcnDevice\n" +
      "set /Ccn/Chiller1.busNo 1\n" +
      "set /Ccn/Chiller1.elemNo 12\n" +
      "start\n"));
    BCcnNetwork net = (BCcnNetwork)Sys.getStation().get("Ccn");
    BCcnDeviceManager mgr = new BCcnDeviceManager();
    mgr.loadValue(net);
    // The first entry matches Chiller1's bus and element. The second has padding spaces around its
    // name and device type code 2.
    mgr.getLearn().updateRoots(new Object[] { entry("Chiller1", 1, 12, 1), entry(" AHU 3 ", 1, 20, 2) });
    mgr.getController().doAdd(null);
    // The trimmed name AHU 3 becomes the slot AHU$203 with its space escaped, and type code 2
    // comes out as Bridge.
    BCcnDevice ahu = (BCcnDevice)net.get("AHU$203");
    assertEquals("AHU 3", ahu.getDeviceName());
    assertEquals(20, ahu.getElemNo());
    assertEquals(BCcnDeviceTypeEnum.Bridge, ahu.getDeviceType());
    assertEquals(2, net.getChildren(BCcnDevice.class).length, "the controller already in the station is not added again");
  }
}
