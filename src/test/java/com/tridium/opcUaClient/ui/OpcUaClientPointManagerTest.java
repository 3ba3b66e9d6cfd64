/*
 * Checks the OPC UA client point manager. A script shows one numeric point whose client proxy ext
 * points at node ns=2;s=Temp. The test then hangs a hand-built learn tree under the device's
 * serverRoot slot and drives the manager's learn and controller. A variable with an empty type
 * spec is neither listed nor addable. A typed variable is added as a point of its type with the
 * client proxy ext.
 */
package com.tridium.opcUaClient.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.opcUaClient.BOpcUaDevice;
import com.tridium.opcUaClient.point.BOpcUaClientProxyExt;
import com.tridium.opcUaClient.point.BOpcUaLearnBase;
import com.tridium.opcUaClient.point.BOpcUaNodeLearnEntry;

/** The OPC UA client point manager: opened on the device's points ext, its learned tree and its add rule. */
class OpcUaClientPointManagerTest
{
  @Test
  void managerShowsPointsAndLearnsAddableNodes() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Server com.tridium.opcUaClient.BOpcUaDevice\n" +
      "add /Server/points/Temp javax.baja.control.BNumericPoint\n" +
      "set /Server/points/Temp.proxyExt com.tridium.opcUaClient.point.BOpcUaClientProxyExt\n" +
      "set /Server/points/Temp/proxyExt.uaNodeId ns=2;s=Temp\n" +
      "start\n" +
      "view /Server/points com.tridium.opcUaClient.ui.BOpcUaClientPointManager\n")), buf.toString("UTF-8"));
    assertTrue(buf.toString("UTF-8").contains("Temp | NumericPoint | control:NumericPoint | ns=2;s=Temp | "), buf.toString("UTF-8"));

    BOpcUaDevice device = (BOpcUaDevice)l.getStation().get("Server");
    BOpcUaNodeLearnEntry root = node("Root", "Object", "");
    BOpcUaLearnBase boiler = node("Boiler", "Object", "");
    // The tree is Root, holding Boiler and Types. Boiler holds Level, typed control:NumericPoint,
    // and Raw, with no type spec.
    root.add("Boiler", boiler);
    boiler.add("Level", node("Level", "Variable", "control:NumericPoint"));
    boiler.add("Raw", node("Raw", "Variable", ""));
    root.add("Types", node("Types", "Object", ""));
    // Stored as the device's serverRoot child. loadLearnData below returns this same instance as
    // the first root.
    device.add("serverRoot", root);

    BOpcUaClientPointManager m = new BOpcUaClientPointManager();
    m.loadValue(device.getPoints(), null);
    BOpcUaClientPointManager.Learn learn = (BOpcUaClientPointManager.Learn)m.getLearn();
    learn.loadLearnData();
    assertSame(root, learn.getRoots()[0]);
    // After loading, the learn table's first tree row is expanded.
    assertTrue(m.getLearnTable().getTreeTableModel().getRoot(0).isExpanded());
    // the raw variable has no point type: it is not shown, nor can it be added
    assertArrayEquals(new Object[] { boiler.get("Level") }, learn.getChildren(boiler));
    // After updateRoots with Raw and a command refresh, add stays disabled.
    learn.updateRoots(new Object[] { boiler.get("Raw") });
    m.getController().updateCommands();
    assertFalse(m.getController().add.isEnabled());

    // a variable is added as a point of its type with an OPC UA proxy ext on its node
    learn.updateRoots(new Object[] { boiler.get("Level") });
    m.getController().updateCommands();
    assertTrue(m.getController().add.isEnabled());
    m.getController().doAdd(null);
    // The new point is the second child of the points ext, right after the Temp point from the
    // script.
    BComponent added = device.getPoints().getChildComponents()[1];
    assertTrue(added instanceof BNumericPoint);
    assertTrue(((BNumericPoint)added).getProxyExt() instanceof BOpcUaClientProxyExt);
  }

  /**
   * The node id is always ns=2;s= followed by the name, so "Level" gets ns=2;s=Level.
   */
  private static BOpcUaNodeLearnEntry node(String name, String nodeClass, String typeSpec)
  {
    BOpcUaNodeLearnEntry n = new BOpcUaNodeLearnEntry();
    n.setUaNodeName(name);
    n.setUaNodeId("ns=2;s=" + name);
    n.setNodeClass(nodeClass);
    n.setTypeSpec(typeSpec);
    return n;
  }
}
