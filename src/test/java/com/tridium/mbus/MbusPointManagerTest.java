/*
 * Starts the network-drivers example station and takes its heat meter. Each test drives one piece
 * against that meter: the point manager, the history-import manager, or the live points search.
 * Discover learns the meter's records, and add then creates points or history imports from them.
 * The live search must fail because no M-Bus link is present.
 */
package com.tridium.mbus;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.mbus.learn.BMbusPointEntry;
import com.tridium.mbus.point.BMbusProxyExt;
import com.tridium.mbus.history.BMbusHistoryImport;
import com.tridium.mbus.learn.BMbusHistoryImportEntry;
import com.tridium.mbus.ui.BMbusHistoryImportManager;
import com.tridium.mbus.ui.BMbusPointManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.Launcher;
import org.junit.jupiter.api.Test;

/** The point and history-import managers open on a meter from the station; discover learns the meter's data records, add makes M-Bus points or history imports of them. */
class MbusPointManagerTest
{
  /**
   * Runs the example station with System.out redirected into a buffer, so both the launcher's
   * output and stray prints are captured. If the run returns non-zero, the buffer becomes the
   * failure message. finally restores System.out even when the run throws. The captured text must
   * name both manager types before the meter is resolved by slot path.
   */
  static BMbusDevice meter() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher launcher;
    PrintStream old = System.out;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setOut(out);
      launcher = new Launcher(out);
      assertEquals(0, launcher.run(Files.newBufferedReader(Paths.get("examples/network-drivers.station"))), buf.toString("UTF-8"));
    }
    finally { System.setOut(old); }
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("MbusPointManager") && text.contains("MbusHistoryImportManager"), text);
    return (BMbusDevice)BOrd.make("station:|slot:/Drivers/Mbus/HeatMeter").get(launcher.getStation());
  }

  @Test
  void discoverLearnsRecordsAndAddMakesMbusPoints() throws Exception
  {
    BMbusDevice meter = meter();
    BMbusPointManager mgr = new BMbusPointManager();
    mgr.loadValue(meter.getPoints());
    // A null argument to doDiscover runs the database scan, which must learn the meter's two
    // records.
    mgr.getController().doDiscover(null);
    Object[] learned = mgr.getLearn().getRoots();
    assertEquals(2, learned.length, "the database scan learns the meter's two records");

    // Add turns both learned records into points. The flow record's point is named from its
    // description plus ST and its storage number 1.
    mgr.getController().doAdd((javax.baja.sys.Context)null);
    BControlPoint[] points = meter.getPoints().getPoints();
    assertEquals(2, points.length);
    BControlPoint flow = (BControlPoint)meter.getPoints().get("Volume_FlowST1");
    assertNotNull(flow, "named from description and storage number");
    BMbusProxyExt ext = (BMbusProxyExt)flow.getProxyExt();
    assertEquals(1, ext.getStorageNumber());
    // is() ties a learned entry to an existing point: entry 1 matches the flow point and entry 0
    // does not.
    assertTrue(((BMbusPointEntry)learned[1]).is(flow));
    assertFalse(((BMbusPointEntry)learned[0]).is(flow), "a record matches its own point only");

    assertEquals(2438, meter.calculateTimeForConcurrentReads(BInteger.make(2)).getMillis(), "two request/long-frame exchanges at 2400 baud");
  }

  @Test
  void historyDiscoveryLearnsStoredRecordsOnly() throws Exception
  {
    BMbusDevice meter = meter();
    BMbusHistoryImportManager mgr = new BMbusHistoryImportManager();
    mgr.loadValue(meter.getHistories());
    mgr.getController().doDiscover(null);
    Object[] learned = mgr.getLearn().getRoots();
    assertEquals(1, learned.length, "only the flow record has a storage number");
    // The history id joins the meter name and the record name, with the space escaped as $20. A
    // leading slash, if any, is stripped before comparing.
    assertEquals("HeatMeter/Volume$20FlowST1", ((BMbusHistoryImportEntry)learned[0]).getHistoryId().toString().replaceFirst("^/", ""));
    mgr.getController().doAdd((javax.baja.sys.Context)null);
    BMbusHistoryImport imp = meter.getHistories().getChildren(BMbusHistoryImport.class)[0];
    // The added import must be recognised by the entry it came from.
    assertTrue(((BMbusHistoryImportEntry)learned[0]).is(imp));
  }

  @Test
  void liveSearchFailsWithNoLinkHere() throws Exception
  {
    BMbusDevice meter = meter();
    // The submitted job is fetched with get() and given up to 5 s to end. With no link it must end
    // in the failed state, with the cause text naming the missing link.
    javax.baja.job.BJob job = (javax.baja.job.BJob)meter.submitLivePointsDiscoveryJob(new com.tridium.mbus.actionArgSets.BLivePointSearchDiscoverOptions()).get();
    job.join(5000);
    assertEquals(javax.baja.job.BJobState.failed, job.getJobState());
    assertTrue(job.getFailureCause().contains("No M-Bus link"), job.getFailureCause());
  }
}
