/*
 * Starts a cloud network whose connectors ord points at the network itself, holding a Sentience
 * device with a point folder, and checks the device manager view's row. A new device manager is
 * loaded on the network, and one of the device's rows is put into an edit so the connector column
 * can be read. A point manager is then loaded on the device's point folder and its learn action is
 * run while the point logger's records are collected.
 */
package com.tridium.nc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;

import org.junit.jupiter.api.Test;

import com.tridium.nc.devices.sentience.BCloudSentienceDevice;
import com.tridium.nc.ui.BCloudDeviceManager;
import com.tridium.nc.ui.CloudDeviceModel;
import com.tridium.nc.ui.point.BCloudPointManager;
import com.tridium.nc.ui.point.CloudPointController;

/** The cloud device manager gives an edited device the network's connector; the point manager's learn reaches the cloud point ext. */
class CloudManagersTest
{
  @Test
  void deviceRowTakesTheNetworksConnectorAndPointLearnAsksTheCloud() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The connectors slot holds the network's own slot ord, which an edited device is expected to
    // take on.
    assertEquals(0, l.run(new StringReader(
      "add /Cloud com.tridium.nc.BNiagaraCloudNetwork\n" +
      "set /Cloud.connectors station:|slot:/Cloud\n" +
      "add /Cloud/Sentience com.tridium.nc.devices.sentience.BCloudSentienceDevice\n" +
      "add /Cloud/Sentience/points/Fans com.tridium.nc.point.BCloudPointFolder\n" +
      "start\n" +
      "view /Cloud com.tridium.nc.ui.BCloudDeviceManager\n")), buf.toString("UTF-8"));
    // The view prints the device's name, its type without the B prefix and its points slot,
    // separated by " | ".
    assertTrue(buf.toString("UTF-8").contains("Sentience | CloudSentienceDevice | points"), buf.toString("UTF-8"));

    BStation st = l.getStation();
    BComponent net = (BComponent)st.get("Cloud");
    BCloudSentienceDevice dev = (BCloudSentienceDevice)net.get("Sentience");
    BCloudDeviceManager mgr = new BCloudDeviceManager();
    mgr.loadValue(net);
    assertSame(net, mgr.getNetwork());
    // The fourth column of the model is the connector column.
    MgrColumn connector = mgr.getModel().getColumns()[3];
    assertTrue(connector instanceof CloudDeviceModel.ConnectorProp);
    MgrEditRow row = new MgrEditRow(dev, null);
    // Adding the row to an MgrEdit fills its connector cell; both that cell and the device then
    // hold the network's ord.
    new MgrEdit(mgr, "edit").addRow(row);
    assertEquals(BOrd.make("station:|slot:/Cloud"), row.getCell(connector));
    assertEquals(BOrd.make("station:|slot:/Cloud"), dev.getConnector());

    // The handler collects every record published on the ncloud.point logger and is removed in
    // finally so that later tests do not feed it.
    List<LogRecord> logged = new ArrayList<>();
    Handler h = new Handler() { public void publish(LogRecord r) { logged.add(r); } public void flush() {} public void close() {} };
    Logger log = Logger.getLogger("ncloud.point");
    log.addHandler(h);
    try
    {
      BCloudPointManager points = new BCloudPointManager();
      points.loadValue((BComponent)dev.getPoints().get("Fans"));
      ((CloudPointController)points.getController()).pointLearn.invoke();
    }
    finally { log.removeHandler(h); }
    // With no cloud to reach, the learn logs exactly one record, and that record says the cloud is
    // not reachable.
    assertEquals(1, logged.size());
    assertTrue(logged.get(0).getMessage().contains("cloud not reachable"), logged.get(0).getMessage());
    st.stop();
  }
}
