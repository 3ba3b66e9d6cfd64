/*
 * Checks the OPC UA client alarm manager two ways. A script builds a network, a device with an
 * endpoint, an alarm device ext and one alarm source, then prints the manager opened on the ext. A
 * manager loaded on that ext then runs discovery, which fails because no OPC UA stack is present.
 * The second test calls the learn's isMatchable, isExisting and toRow directly on a node entry and
 * a source built by hand.
 */
package com.tridium.opcUaClient.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.tridium.opcUaClient.alarm.BOpcUaClientAlarmSource;
import com.tridium.opcUaClient.point.BOpcUaNodeLearnEntry;

/** The OPC UA alarm manager: opened on a device's alarm ext; its discovery fails without a stack; its learn rules. */
class OpcUaClientAlarmManagerTest
{
  @Test
  void managerListsTheSourcesAndItsDiscoveryFailsWithoutAStack() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /JobService javax.baja.job.BJobService\n" +
      "add /OpcUa com.tridium.opcUaClient.BOpcUaNetwork\n" +
      "add /OpcUa/Server com.tridium.opcUaClient.BOpcUaDevice\n" +
      "set /OpcUa/Server.serverEndpointUrl opc.tcp://127.0.0.1:4840\n" +
      "add /OpcUa/Server/alarms com.tridium.opcUaClient.alarm.BOpcUaClientAlarmDeviceExt\n" +
      "add /OpcUa/Server/alarms/HighTemp com.tridium.opcUaClient.alarm.BOpcUaClientAlarmSource\n" +
      "set /OpcUa/Server/alarms/HighTemp.uaNodeId ns=2;s=Boiler.HighTemp\n" +
      "start\n" +
      "view /OpcUa/Server/alarms com.tridium.opcUaClient.ui.BOpcUaClientAlarmManager\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    // Only the first five columns of the source's row are matched; the trailing separator leaves
    // the remaining columns unchecked.
    assertTrue(text.contains("HighTemp | ns=2;s=Boiler.HighTemp | true | defaultAlarmClass | false |"), text);

    BOpcUaClientAlarmManager m = new BOpcUaClientAlarmManager();
    // Walks from the station through OpcUa and Server to the alarms ext, using asComponent at each
    // step, and loads the manager on it.
    m.loadValue(l.getStation().get("OpcUa").asComponent().get("Server").asComponent().get("alarms"), null);
    // The job is read back as soon as doDiscover returns, and its state must already be failed,
    // with the cause naming the device's endpoint URL.
    m.getController().doDiscover(null);
    BJob job = m.getLearn().getJob();
    assertEquals(BJobState.failed, job.getJobState());
    assertEquals("java.io.IOException: No OPC UA stack on this host to reach OPC UA servers: cannot browse the alarm nodes of opc.tcp://127.0.0.1:4840",
      job.getFailureCause());
  }

  @Test
  void aNodeIsTheSourceOfItsIdAndMatchesASourceWithoutOne() throws Exception
  {
    BOpcUaClientAlarmManager m = new BOpcUaClientAlarmManager();
    MgrLearn learn = m.getLearn();
    BOpcUaNodeLearnEntry node = new BOpcUaNodeLearnEntry();
    node.setUaNodeId("ns=2;s=Boiler.HighTemp");
    node.setUaNodeName("High Temp");
    BOpcUaClientAlarmSource src = new BOpcUaClientAlarmSource();
    // A source with no node id matches any node, but it is not yet existing for it.
    assertTrue(learn.isMatchable(node, src));
    assertFalse(learn.isExisting(node, src));
    src.setUaNodeId("ns=2;s=Boiler.HighTemp");
    // Once the ids are equal, the source is existing and no longer matchable. A plain BComponent
    // is never matchable.
    assertTrue(learn.isExisting(node, src));
    assertFalse(learn.isMatchable(node, src));
    assertFalse(learn.isMatchable(node, new BComponent()));

    MgrEditRow row = new MgrEditRow(src, new MgrTypeInfo[0]);
    learn.toRow(node, row);
    // toRow names the row from the node's display name, with the space escaped as $20, and copies
    // the node id into the uaNodeIdCol cell.
    assertEquals("High$20Temp", row.getName());
    assertEquals("ns=2;s=Boiler.HighTemp", row.getCell(m.uaNodeIdCol).toString());
  }
}
