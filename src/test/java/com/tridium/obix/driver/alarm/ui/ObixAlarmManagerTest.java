/*
 * Serves a small oBIX server from a map of path to XML on loopback, builds a station with job,
 * alarm and oBIX client services, and opens the alarm manager on the client's alarm extension.
 * Discovery walks from the lobby to the alarm subject's feed. Adding that feed makes an import,
 * which creates a watch, adds the feed and routes the unacknowledged alarm to the alarm service. A
 * later poll returns the same alarm acknowledged and routes a second record.
 */
package com.tridium.obix.driver.alarm.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.job.BJobState;
import javax.baja.obix.driver.alarm.BObixAlarmDeviceExt;
import javax.baja.obix.driver.alarm.BObixAlarmDiscoveryResult;
import javax.baja.obix.driver.alarm.BObixAlarmImport;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** oBIX client alarms: a loopback server's alarm feed discovered, learned as an import, and its alarms routed to the station. */
class ObixAlarmManagerTest
{
  @Test
  void managerFindsTheFeedAndTheImportRoutesTheWatchedAlarms() throws Exception
  {
    // The %s fills the ackTimestamp attributes: a null value means unacknowledged, a value means
    // acknowledged.
    String alarm = "<obj href='/obix/alarms/a1/' is='obix:Alarm obix:AckAlarm' display='High temp'>"
      + "<abstime name='timestamp' val='2026-12-12T10:00:00Z'/><abstime name='ackTimestamp' %s/></obj>";
    // The lobby leads to the alarm subject and its feed, and to the watch service, whose make op
    // returns watch 1 with its add and pollChanges ops.
    Map<String, String> docs = new HashMap<>();
    docs.put("/obix/", "<obj href='/obix/' is='obix:Lobby'><ref name='alarms' href='alarms/'/><ref name='watchService' href='watchService/'/></obj>");
    docs.put("/obix/alarms/", "<obj href='/obix/alarms/' is='obix:AlarmSubject'><int name='count' val='1'/><feed name='feed' href='feed/'/></obj>");
    docs.put("/obix/watchService/", "<obj href='/obix/watchService/'><op name='make' href='make'/></obj>");
    docs.put("/obix/watchService/make", "<obj href='/obix/watch/1/' is='obix:Watch'><op name='add' href='add'/><op name='pollChanges' href='pollChanges'/></obj>");
    // The watch add answers with the unacknowledged alarm and pollChanges answers with the
    // acknowledged one, so the first route and the poll give different records.
    docs.put("/obix/watch/1/add", "<obj is='obix:WatchOut'><list name='values'><feed href='/obix/alarms/feed/'>" + String.format(alarm, "null='true'") + "</feed></list></obj>");
    docs.put("/obix/watch/1/pollChanges", "<obj is='obix:WatchOut'><list name='values'><feed href='/obix/alarms/feed/'>" + String.format(alarm, "val='2026-12-12T10:05:00Z'") + "</feed></list></obj>");
    // Keeps the last request body for each path, so the test can check what the import posted to
    // the watch.
    Map<String, String> posted = new HashMap<>();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", x -> {
      String path = x.getRequestURI().getPath();
      posted.put(path, new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      String doc = docs.get(path);
      byte[] b = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
      // Unknown paths get a 404 with length -1, meaning no body; writing the empty array adds
      // nothing.
      x.sendResponseHeaders(doc == null ? 404 : 200, doc == null ? -1 : b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    server.start();
    Launcher l = new Launcher(System.out);
    try
    {
      // The job service runs the discovery job and the alarm service receives the routed alarms.
      // The client's address points at the loopback server's port.
      l.run(new StringReader(
        "add /Services javax.baja.util.BFolder\n" +
        "add /Services/Jobs javax.baja.job.BJobService\n" +
        "add /Services/Alarms javax.baja.alarm.BAlarmService\n" +
        "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
        "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
        "set /Obix/Server.address http://127.0.0.1:" + server.getAddress().getPort() + "\n" +
        "add /Obix/Server/alarms javax.baja.obix.driver.alarm.BObixAlarmDeviceExt\n" +
        "start\n"));
      BComponent client = (BComponent)((BComponent)l.getStation().get("Obix")).get("Server");
      BObixAlarmDeviceExt ext = (BObixAlarmDeviceExt)client.get("alarms");
      BObixAlarmManager mgr = new BObixAlarmManager();
      // Loading the extension ties the manager to it; discovery then runs its job, and the job's
      // state is checked below.
      mgr.loadValue(ext, null);
      mgr.getController().doDiscover(null);
      ObixAlarmLearn learn = (ObixAlarmLearn)mgr.getLearn();
      // The job's failure cause becomes the assertion message, so a failed discovery shows why.
      assertEquals(BJobState.success, learn.getJob().getJobState(), learn.getJob().getFailureCause());

      // the lobby's refs are read when opened: the alarm subject offers its feed as an import
      BObixAlarmDiscoveryResult lobby = (BObixAlarmDiscoveryResult)learn.getRoots()[0];
      assertEquals("lobby", lobby.getObixName());
      BObixAlarmDiscoveryResult alarms = (BObixAlarmDiscoveryResult)learn.getChildren(lobby)[0];
      assertEquals("/obix/alarms/feed/", alarms.getFeed());
      // The lobby itself gives no types, so it cannot be added as an import.
      assertEquals(0, learn.toTypes(lobby).length);
      // Only the alarms result is selected, so the add makes exactly one import.
      learn.updateRoots(new Object[] { alarms });
      mgr.getController().doAdd(null);
      BObixAlarmImport imp = (BObixAlarmImport)ext.getChildComponents()[0];
      assertEquals("/obix/alarms/feed/", imp.getHref());
      assertTrue(learn.isExisting(alarms, imp));

      // at once added, the import makes a watch on the server, adds its feed and routes what it holds
      for (int i = 0; i < 100 && imp.getSubscription().isEmpty(); i++) Thread.sleep(50);
      assertEquals("/obix/watch/1/", imp.getSubscription());
      // The add request names the feed by a uri element holding its href.
      assertTrue(posted.get("/obix/watch/1/add").contains("<uri val='/obix/alarms/feed/'/>"), posted.get("/obix/watch/1/add"));
      BAlarmService service = (BAlarmService)((BComponent)l.getStation().get("Services")).get("Alarms");
      BAlarmRecord rec = service.getRecords()[0];
      // With no class configured the record uses the default alarm class. Its message text comes
      // from the alarm's display, and its source is the import's slot path.
      assertEquals("defaultAlarmClass", rec.getAlarmClass());
      assertEquals("High temp", rec.getAlarmFacet("msgText").toString());
      assertEquals(imp.getSlotPathOrd(), rec.getSource());
      assertFalse(rec.isAcknowledged());

      // a poll of the watch routes the alarm again as it changed: acknowledged
      imp.doPoll();
      assertEquals(2, service.getRecords().length);
      assertTrue(service.getRecords()[1].isAcknowledged());
    }
    finally
    {
      // The station and server are stopped even when an assertion fails.
      l.getStation().stop();
      server.stop(0);
    }
  }
}
