/*
 * Serves two fixed oBIX documents from a loopback HTTP server, a lobby and a config folder, and
 * answers every other path with 404. The lobby carries one item of each kind the filters care
 * about: a plain ref, a ref typed t:UiNode, an op, a real, and a str typed t:InternalProp. Four
 * discovery jobs run in order. The first goes through the client's points ext, the next two
 * through an R2 point ext before and after its include flags are turned on, and the last through
 * the points ext again once the server has stopped. The finally block stops the station and the
 * server.
 */
package javax.baja.obix.driver.point;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.job.BJobState;
import javax.baja.obix.driver.BObixClient;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** oBIX client points: discovered from a loopback server's lobby; the R2 ext leaves out UI nodes and internal props unless asked. */
class ObixPointTest
{
  @Test
  void discoveryReadsTheLobbyAndTheR2ExtFiltersUiNodesAndInternalProps() throws Exception
  {
    Map<String, String> docs = new HashMap<>();
    docs.put("/obix/", "<obj href='/obix/' is='obix:Lobby'><ref name='config' href='config/'/><ref name='ui' href='ui/' is='t:UiNode'/>"
      + "<op name='batch' href='batch'/><real name='temp' href='temp/' val='21.5'/><str name='secret' href='secret/' is='t:InternalProp' val='x'/></obj>");
    docs.put("/obix/config/", "<obj href='/obix/config/'><bool name='fan' href='fan/' val='true'/></obj>");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", x -> {
      String doc = docs.get(x.getRequestURI().getPath());
      // An unknown path gets an empty array, so the write below is harmless.
      byte[] b = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells the server that the 404 has no body.
      x.sendResponseHeaders(doc == null ? 404 : 200, doc == null ? -1 : b.length);
      x.getResponseBody().write(b);
      // Closing the exchange ends the response, and must come after the body is written.
      x.close();
    });
    server.start();
    // The launcher is created before the try so the finally block can reach its station.
    Launcher l = new Launcher(System.out);
    try
    {
      l.run(new StringReader(
        "add /Services javax.baja.util.BFolder\n" +
        "add /Services/Jobs javax.baja.job.BJobService\n" +
        "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
        "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
        "set /Obix/Server.address http://127.0.0.1:" + server.getAddress().getPort() + "\n" +
        "add /Obix/Server/r2 javax.baja.obix.driver.point.BR2PointDeviceExt\n" +
        "start\n"));
      BObixClient client = (BObixClient)((BComponent)l.getStation().get("Obix")).get("Server");

      // The submitted job is resolved and cast to the discovery job type so that it can be joined
      // and its result read.
      BObixPointDiscoveryJob job = (BObixPointDiscoveryJob)client.getPoints().submitPointDiscoveryJob().get();
      // The join waits up to 10000 ms for the job to finish.
      job.join(10000);
      // The failure cause is passed as the assertion message so that a failed discovery shows why
      // it failed.
      assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
      BComponent kids = job.getResult().getKids();
      assertEquals(BString.make(client.getAddress() + "/obix/config/"), kids.get("config"));
      assertNotNull(kids.get("ui"));
      // The op is left out of the results.
      assertNull(kids.get("batch"));
      assertEquals("21.5", ((BObixPointDiscoveryResult)kids.get("temp")).getValue());
      // Fetching a relative href reads that document from the server and returns its children as
      // results.
      assertEquals("true", ((BObixPointDiscoveryResult)job.fetch(BString.make("/obix/config/")).getKids().get("fan")).getValue());

      BR2PointDeviceExt r2 = (BR2PointDeviceExt)client.get("r2");
      BObixPointDiscoveryJob r2Job = (BObixPointDiscoveryJob)r2.submitPointDiscoveryJob().get();
      r2Job.join(10000);
      kids = r2Job.getResult().getKids();
      assertNull(kids.get("ui"));
      assertNull(kids.get("secret"));
      assertNotNull(kids.get("temp"));
      // The include flags are read only when a job runs, so a new job is submitted below to see
      // their effect.
      r2.setIncludeUiNodes(true);
      r2.setIncludeInternalProps(true);
      r2Job = (BObixPointDiscoveryJob)r2.submitPointDiscoveryJob().get();
      r2Job.join(10000);
      assertNotNull(r2Job.getResult().getKids().get("ui"));
      assertNotNull(r2Job.getResult().getKids().get("secret"));

      // a server that does not answer fails the job
      server.stop(0);
      // The server stopped at 270 answers nothing, and this job is expected to end as failed
      // rather than hang.
      job = (BObixPointDiscoveryJob)client.getPoints().submitPointDiscoveryJob().get();
      job.join(10000);
      assertEquals(BJobState.failed, job.getJobState());
    }
    finally
    {
      l.getStation().stop();
      server.stop(0);
    }
  }
}
