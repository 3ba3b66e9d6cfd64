/*
 * Serves a lobby holding a ref and a feed, and a schedules folder holding a plain object, from
 * loopback HTTP. It also builds a station with a boolean schedule and a schedule export under the
 * oBIX client that supervises it. The script's wait 500 gives the started station time before the
 * checks, by which point the export is already expected to hold its licence fault. Discovery from
 * the lobby keeps the ref as an absolute address and leaves out the feed, while the schedules
 * folder yields no result at all. The finally block stops the station and the server.
 */
package javax.baja.obix.driver.schedule;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.obix.driver.BObixClient;
import javax.baja.schedule.BBooleanSchedule;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** oBIX client schedules: discovered from a loopback server's lobby; an export to a foreign server needs the licence. */
class ObixScheduleTest
{
  @Test
  void discoveryFollowsTheLobbysRefsAndAnExportToAForeignServerIsRefusedByTheLicence() throws Exception
  {
    Map<String, String> docs = new HashMap<>();
    docs.put("/obix/", "<obj href='/obix/' is='obix:Lobby'><ref name='schedules' href='schedules/'/><feed name='watch' href='watch'/></obj>");
    docs.put("/obix/schedules/", "<obj href='/obix/schedules/'><obj name='occupancy' href='occupancy/'/></obj>");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", x -> {
      String doc = docs.get(x.getRequestURI().getPath());
      byte[] b = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells the server that the 404 has no body, and the empty array is written
      // without effect.
      x.sendResponseHeaders(doc == null ? 404 : 200, doc == null ? -1 : b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    server.start();
    Launcher l = new Launcher(System.out);
    try
    {
      l.run(new StringReader(
        "add /Services javax.baja.util.BFolder\n" +
        "add /Services/Jobs javax.baja.job.BJobService\n" +
        "add /Occupancy javax.baja.schedule.BBooleanSchedule\n" +
        "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
        "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
        "set /Obix/Server.address http://127.0.0.1:" + server.getAddress().getPort() + "\n" +
        "add /Obix/Server/schedules/Occupancy javax.baja.obix.driver.schedule.BObixScheduleExport\n" +
        "set /Obix/Server/schedules/Occupancy.supervisor station:|slot:/Occupancy\n" +
        "start\n" +
        "wait 500\n"));
      // The station tree is walked by the slot names that the script gave.
      BObixClient client = (BObixClient)((BComponent)l.getStation().get("Obix")).get("Server");
      BObixScheduleDeviceExt ext = client.getSchedules();

      BObixScheduleDiscoveryJob job = (BObixScheduleDiscoveryJob)ext.submitScheduleDiscoveryJob().get();
      job.join(10000);
      // The failure cause is passed as the assertion message so that a failed discovery shows why
      // it failed.
      assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
      BObixScheduleDiscoveryResult lobby = job.getResult();
      // The root result of a discovery from the lobby is named lobby.
      assertEquals("lobby", lobby.getObixName());
      assertEquals(BString.make(client.getAddress() + "/obix/schedules/"), lobby.getKids().get("schedules"));
      // The feed is left out of the results.
      assertNull(lobby.getKids().get("watch"));
      // a folder of objects that are no schedules and hold no refs is no result
      assertNull(job.fetch(BString.make("/obix/schedules/")));

      // at steady state the server was read: foreign, and the stand-in licence refuses foreign schedules
      BObixScheduleExport export = (BObixScheduleExport)ext.get("Occupancy");
      // The fault cause is already set from the station's own run, before the test calls anything
      // on the export.
      assertTrue(export.getFaultCause().contains("not licensed (foreignSchedule.limit)"), export.getFaultCause());
      // Calling doExecute directly runs the export again, and it is refused the same way.
      export.doExecute();
      assertEquals(BStatus.fault, export.getStatus());
      assertTrue(export.getFaultCause().contains("not licensed"), export.getFaultCause());
      // The export's schedule still takes the supervisor's BBooleanSchedule type, even though the
      // export is refused.
      assertEquals(BBooleanSchedule.TYPE, export.getSchedule().getType());
    }
    finally
    {
      l.getStation().stop();
      server.stop(0);
    }
  }
}
