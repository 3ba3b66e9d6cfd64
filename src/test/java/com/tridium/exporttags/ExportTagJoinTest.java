/*
 * Covers the supervisor side of export tags without a real subordinate. The first test gives a
 * join job two tagged points in a plain folder and checks the proxy points it creates under the
 * station's points folder, then checks that a second join with only one tag keeps that proxy and
 * removes the other. The second test covers ord variable substitution and slash cleanup. The third
 * starts a small station, asks the network extension to join an unreachable subordinate, and waits
 * for the job to fail.
 */
package com.tridium.exporttags;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.baja.category.BCategoryMask;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.util.BFolder;

import org.junit.jupiter.api.Test;

import com.tridium.exporttags.tags.BPointTag;
import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.ExportTagUtil;
import com.tridium.exporttags.util.OrdVariableProcessor;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BNiagaraProxyExt;

/** The supervisor's side of a join: the tags make proxies under the station; a join the subordinate asks for fails as absent here. */
class ExportTagJoinTest
{
  @Test
  void tagsMakeProxiesAndARejoinDropsWhatNoTagMade() throws Exception
  {
    BFolder sub = new BFolder();
    BNumericWritable supply = new BNumericWritable();
    BBooleanWritable fan = new BBooleanWritable();
    sub.add("Supply", supply);
    sub.add("Fan", fan);
    BPointTag supplyTag = new BPointTag(), fanTag = new BPointTag();
    supply.add("exportTag", supplyTag);
    fan.add("exportTag", fanTag);
    BNiagaraStation station = new BNiagaraStation();

    new BSupervisorJoinJob().joinTags(station, Arrays.asList(supplyTag, fanTag), new Subscriber(), BCategoryMask.DEFAULT, null);
    BComponent points = (BComponent)station.get("points");
    BControlPoint proxy = (BControlPoint)points.get("Supply");
    // Each proxy is named after its source point and records the source's slot path ord as its
    // point id.
    assertEquals(supply.getSlotPathOrd().toString(), ((BNiagaraProxyExt)proxy.getProxyExt()).getPointId());
    assertEquals("baja:StatusBoolean", ((BControlPoint)points.get("Fan")).getProxyExt().get("readValue").getType().toString());

    new BSupervisorJoinJob().joinTags(station, Arrays.asList(supplyTag), new Subscriber(), BCategoryMask.DEFAULT, null);
    assertSame(proxy, points.get("Supply"));    // a rejoin updates the proxy it made
    assertNull(points.get("Fan"));             // and drops the one no tag made this time
  }

  @Test
  void ordVariablesAndSlotPaths()
  {
    OrdVariableProcessor p = new OrdVariableProcessor(new OrdVariableProcessor.Replace("stationName", "/Sub1"));
    // Only stationName has a replacement, so /Sub1 lands right after nstations, while
    // currentLocation is left as variable text.
    assertEquals("file:^nstations/Sub1$(currentLocation)", p.process(BOrd.make("file:^nstations$(stationName)$(currentLocation)")).toString());
    assertEquals("slot:points/Floor1/AHU", ExportTagUtil.filterInvalidSlashesFromPath("slot:points//Floor1///AHU"));
  }

  @Test
  void aJoinTheSubordinateAsksForAddsItsStationThenFailsToReachIt() throws Exception
  {
    String script = "add /Services javax.baja.util.BFolder\n" +
      "add /Services/JobService javax.baja.job.BJobService\n" +
      "add /Net com.tridium.nd.BNiagaraNetwork\n" +
      "add /Net/exportTags com.tridium.exporttags.BSupervisorExportTagNetworkExt\n" +
      "start\n";
    // The station must be started so that its services run and Sys.getService can find the network
    // extension.
    assertEquals(0, new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(script)));
    BSupervisorExportTagNetworkExt ext = (BSupervisorExportTagNetworkExt)Sys.getService(BSupervisorExportTagNetworkExt.TYPE);
    // A one-element array lets the lambda record the joinFailed value, since a lambda may capture
    // only effectively final locals.
    String[] fired = new String[1];
    Subscriber.make(e -> { if (e.getSlot() == BSupervisorExportTagNetworkExt.joinFailed) fired[0] = e.getValue().toString(); }).subscribe(ext);

    BConnectInfo info = new BConnectInfo();
    info.setStationName("Sub1");
    info.setHostOrd(BOrd.make("ip:127.0.0.1"));
    info.setPort(1911);
    // joinStation returns the job's ord; resolving it gives the job itself, which is then polled
    // every 100 ms for about five seconds.
    BJob job = (BJob)BOrd.make(ext.joinStation(info).toString()).get();
    for (int i = 0; i < 50 && !job.getJobState().isComplete(); i++) Thread.sleep(100);

    assertEquals(BJobState.failed, job.getJobState());
    assertTrue(job.get("failureCause").toString().contains("No station reachable at 127.0.0.1:1911"));
    // Although the join fails, the station entry named from the connect info stays in the network
    // with its host address.
    assertEquals("ip:127.0.0.1", ((BNiagaraStation)((BNiagaraNetwork)ext.getParent()).getStation("Sub1")).getAddress().toString());
    assertEquals("Sub1", fired[0]);
  }
}
