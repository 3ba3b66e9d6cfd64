/*
 * Builds a started station whose export folder publishes a writable and a read-only numeric point,
 * then serves the station over loopback HTTP with a handler that maps each /obix/config/ path onto
 * a slot ord. A POST whose target has an invocable parent hands the request body to that parent's
 * invoke; every other request is answered by encoding the resolved object. The station's own oBIX
 * client is then pointed at this server's port and drives reads and op calls through it, so the
 * export is exercised from both ends in one process. The finally block stops the station and the
 * server even when an assertion fails.
 */
package javax.baja.obix.driver.export;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.baja.control.BNumericWritable;
import javax.baja.control.enums.BPriorityLevel;
import javax.baja.naming.BOrd;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.io.BIObixInvocable;
import javax.baja.obix.io.ObixDecoder;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.tridium.obix.naming.ObixTarget;

import obix.Obj;
import obix.Uri;

/** A station point exported to oBIX clients, served on loopback as the oBIX servlet would: read, written through its op, and an export of a point that can't be written. */
class ObixExportTest
{
  @Test
  void clientReadsAndWritesThePointThroughTheExport() throws Exception
  {
    Launcher l = new Launcher(System.out);
    l.run(new StringReader(
      "add /Points javax.baja.util.BFolder\n" +
      "add /Points/Fan javax.baja.control.BNumericWritable\n" +
      "add /Points/Temp javax.baja.control.BNumericPoint\n" +
      "add /Exports javax.baja.obix.driver.export.BObixExportFolder\n" +
      "add /Exports/Fan javax.baja.obix.driver.export.BObixExport\n" +
      "set /Exports/Fan.point slot:/Points/Fan\n" +
      "add /Exports/Temp javax.baja.obix.driver.export.BObixExport\n" +
      "set /Exports/Temp.point slot:/Points/Temp\n" +
      "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
      "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
      "start\n"));
    BComponent station = l.getStation();
    BObixExport export = (BObixExport)((BComponent)station.get("Exports")).get("Fan");
    BObixExport temp = (BObixExport)((BComponent)station.get("Exports")).get("Temp");
    // Each export gets up to 5000 ms for the work it posted after start before the test reads its
    // state.
    export.awaitPosted(5000);
    temp.awaitPosted(5000);
    BNumericWritable fan = (BNumericWritable)((BComponent)station.get("Points")).get("Fan");

    // Port 0 lets the system choose a free port; the client reads the real port from the server at
    // 151.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/obix/config/", x -> {
      String path = x.getRequestURI().getPath();
      try
      {
        // Example: /obix/config/Exports/Fan/ becomes /Exports/Fan/, and the trailing slash is cut
        // off below to give slot:/Exports/Fan, resolved against the station. Paths are expected to
        // end in a slash, otherwise their last character would be lost.
        String slot = path.substring("/obix/config".length());
        BObject o = BOrd.make("slot:" + slot.substring(0, slot.length() - 1)).get(station);
        // A length of 0 makes the response chunked, so the body size need not be known before
        // encoding.
        x.sendResponseHeaders(200, 0);
        try (Writer w = new OutputStreamWriter(x.getResponseBody(), StandardCharsets.UTF_8))
        {
          ObixEncoder enc = new ObixEncoder(w);
          // The parent is kept only when it is a component; otherwise it stays null and the
          // request falls through to a plain read.
          BComponent parent = ((BComponent)o).getParent() instanceof BComponent ? (BComponent)((BComponent)o).getParent() : null;
          if (x.getRequestMethod().equals("POST") && parent instanceof BIObixInvocable)
          {
            // The href is the path minus the target's name and its slash. For example,
            // /obix/config/Exports/Fan/writePoint/ with the name writePoint (10 characters) drops
            // 11 characters, leaving /obix/config/Exports/Fan/.
            enc.setHref(path.substring(0, path.length() - ((BComponent)o).getName().length() - 1));
            enc.setRef(false);
            ((BIObixInvocable)parent).invoke(new ObixDecoder(x.getRequestBody()), enc);
          }
          else
          {
            enc.setHref(path);
            enc.encode(new ObixTarget(null, o, null));
          }
          // The commit has to happen inside the try, before the writer is closed and the response
          // body ends.
          enc.commit();
        }
      }
      catch (Exception e) { throw new java.io.IOException(e); }
    });
    server.start();
    try
    {
      BObixClient client = (BObixClient)((BComponent)station.get("Obix")).get("Server");
      // The client uses the server's actual port, which is known only after create.
      client.setAddress("http://127.0.0.1:" + server.getAddress().getPort());

      // its folder refs the export as a point
      assertTrue(client.obixRead(new Uri("/obix/config/Exports/")).get("Fan").getIs().toString().contains("obix:Point"));

      // the export reads as a writable point with a ref to its point and its write op
      Obj read = client.obixRead(new Uri("/obix/config/Exports/Fan/"));
      assertEquals("real", read.getElement());
      // The target ref is read back as a path relative to the client's address.
      assertEquals("/obix/config/Points/Fan/", client.getRelativeUri(read.get("target").getNormalizedHref()).get());
      assertTrue(read.get("writePoint").isOp());

      // a write through the op sets the point's level 10, which becomes its out
      Obj in = new Obj("obj");
      Obj value = new Obj("real");
      value.setName("value");
      value.setVal("42.5");
      in.add(value);
      // The op's answer echoes the written value as text.
      Obj answer = client.obixInvoke(read.get("writePoint").getNormalizedHref(), in);
      assertEquals("42.5", answer.getVal());
      assertEquals(BPriorityLevel.level_10, fan.getActiveLevel());
      assertEquals(42.5, fan.getOut().getValue());
      // A fresh read of the export shows the point's new out.
      assertEquals("42.5", client.obixRead(new Uri("/obix/config/Exports/Fan/")).getVal());

      // a null write releases the level: out falls back
      Obj release = new Obj("obj");
      // A null input object carries no value, which the export treats as a release.
      release.setNull(true);
      client.obixInvoke(read.get("writePoint").getNormalizedHref(), release);
      assertEquals(BPriorityLevel.fallback, fan.getActiveLevel());

      // a point that can't be written faults its export
      assertEquals(BStatus.fault, temp.getStatus());
      assertTrue(temp.getFaultReason().contains("is not a writable point"), temp.getFaultReason());
    }
    finally
    {
      station.stop();
      server.stop(0);
    }
  }
}
