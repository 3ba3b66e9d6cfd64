/*
 * Runs a station script with a history service and a cloud history device extension holding one
 * export whose history id is ^meter, and checks the manager view's row. It then creates two
 * station histories, loads a new export manager, and checks that its learn discovers both and
 * pairs only meter with the existing export. Finally it makes flow the only learn root, adds it
 * and checks the new export's id and name.
 */
package com.tridium.nc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Launcher;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

import com.tridium.nc.history.BCloudHistoryExport;
import com.tridium.nc.ui.history.BCloudHistoryExportManager;
import com.tridium.nc.ui.history.CloudExportLearn;

/** The cloud history export manager lists the exports, learns the station's histories and adds exports by their shorthand ids. */
class CloudHistoryExportManagerTest
{
  @Test
  void learnsTheStationsHistoriesAndAddsExportsByShorthandId() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/HistoryService javax.baja.history.BHistoryService\n" +
      "add /Cloud com.tridium.nc.history.BCloudHistoryDeviceExt\n" +
      "add /Cloud/Meter com.tridium.nc.history.BCloudHistoryExport\n" +
      "set /Cloud/Meter.historyId ^meter\n" +
      "start\n" +
      "view /Cloud com.tridium.nc.ui.history.BCloudHistoryExportManager\n")), buf.toString("UTF-8"));
    // The view prints each export as its name and history id separated by " | ".
    assertTrue(buf.toString("UTF-8").contains("Meter | ^meter"), buf.toString("UTF-8"));

    BStation st = l.getStation();
    BComponent cloud = (BComponent)st.get("Cloud");
    BHistoryService svc = (BHistoryService)((BComponent)st.get("Services")).get("HistoryService");
    // Histories are created through a database connection taken directly from the running history
    // service.
    HistoryDatabaseConnection conn = svc.getDatabase().getDbConnection(null);
    // Both histories belong to the station named "station", hold numeric trend records and have
    // unlimited capacity.
    for (String n : new String[] { "meter", "flow" })
      conn.createHistory(new BHistoryConfig(BHistoryId.make("station", n), BTypeSpec.make(BNumericTrendRecord.TYPE), BCapacity.UNLIMITED));

    BCloudHistoryExportManager mgr = new BCloudHistoryExportManager();
    mgr.loadValue(cloud);
    CloudExportLearn learn = (CloudExportLearn)mgr.getLearn();
    Object[] found = learn.getDiscovery(cloud);
    assertEquals(2, found.length);
    // Discovery does not promise an order, so meter is picked by its history name and flow is
    // whichever other entry remains.
    BIHistory meter = (BIHistory)Arrays.stream(found).filter(h -> ((BIHistory)h).getId().getHistoryName().equals("meter")).findFirst().get();
    BIHistory flow = (BIHistory)Arrays.stream(found).filter(h -> h != meter).findFirst().get();
    // isExisting pairs the Meter export, whose id is ^meter, with the meter history and not with
    // flow.
    assertTrue(learn.isExisting(meter, (BComponent)cloud.get("Meter")));
    assertFalse(learn.isExisting(flow, (BComponent)cloud.get("Meter")));

    // With flow as the only learn root, doAdd creates an export for just that history.
    learn.updateRoots(new Object[] { flow });
    mgr.getController().doAdd(null);
    // The new export is whichever BCloudHistoryExport child is not Meter; the failure message
    // lists every export's name and id.
    BCloudHistoryExport added = Arrays.stream(cloud.getChildren(BCloudHistoryExport.class)).filter(e -> e != cloud.get("Meter")).findFirst().get();
    assertEquals("^flow", added.getHistoryId().toString(), Arrays.toString(Arrays.stream(cloud.getChildren(BCloudHistoryExport.class)).map(e -> e.getName() + "=" + e.getHistoryId()).toArray()));
    // The generated name ends with _flow; the part before it is not checked.
    assertTrue(added.getName().endsWith("_flow"), added.getName());
    // The station is stopped by hand because the Launcher started it for this test.
    st.stop();
  }
}
