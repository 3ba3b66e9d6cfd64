/*
 * Serves oBIX objects on loopback and opens the point manager on the client's point extension. The
 * lobby's container becomes a folder and its real becomes a numeric point. The test checks the
 * point's read and the invoke of its override operation, a writable's write as a PUT, and an err
 * object turning the read into a fault that holds its contract and text.
 */
package com.tridium.obix.driver.point.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.point.BObixPointDeviceExt;
import javax.baja.obix.driver.point.BObixPointDiscoveryResult;
import javax.baja.obix.driver.point.BObixPointFolder;
import javax.baja.obix.driver.point.BObixProxyAction;
import javax.baja.obix.driver.point.BObixProxyExt;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** oBIX client points: learned in the point manager from a loopback server, read, written and their operations invoked. */
class ObixPointManagerTest
{
  @Test
  void managerLearnsPointsAndFoldersAndTheProxyExtReadsWritesAndInvokes() throws Exception
  {
    Map<String, String> docs = new HashMap<>();
    Map<String, String> posted = new HashMap<>();
    // The lobby holds a ref to a container with a bool and a real temp with a value. Temp's own
    // document carries an override op that takes and returns a real, and "bad" is an err object.
    docs.put("/obix/", "<obj href='/obix/'><ref name='config' href='config/'/><real name='temp' href='temp/' val='21.5'/></obj>");
    docs.put("/obix/config/", "<obj href='/obix/config/' is='t:Container'><bool name='fan' href='fan/' val='true'/></obj>");
    docs.put("/obix/temp/", "<real href='/obix/temp/' val='21.5'><op name='override' href='override' in='obix:real' out='obix:real'/></real>");
    docs.put("/obix/bad/", "<err href='/obix/bad/' is='obix:BadUriErr' display='no such object'/>");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // Non-empty bodies are kept under method and path. A GET gets the stored document, while any
    // other method gets its own body echoed back, which is why the invoke returns its argument.
    server.createContext("/", x -> {
      String path = x.getRequestURI().getPath();
      String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (!body.isEmpty()) posted.put(x.getRequestMethod() + " " + path, body);
      String doc = x.getRequestMethod().equals("GET") ? docs.get(path) : body;
      byte[] b = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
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
        "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
        "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
        "set /Obix/Server.address http://127.0.0.1:" + server.getAddress().getPort() + "\n" +
        "start\n"));
      BObixClient client = (BObixClient)((BComponent)l.getStation().get("Obix")).get("Server");
      BObixPointDeviceExt points = client.getPoints();
      BObixPointManager mgr = new BObixPointManager();
      mgr.loadValue(points, null);
      mgr.getController().doDiscover(null);
      ObixPointLearn learn = (ObixPointLearn)mgr.getLearn();

      // the lobby's objects are the roots, its ref read as it is shown; a container is a folder, a real a numeric point
      Object[] roots = learn.getRoots();
      BObixPointDiscoveryResult config = (BObixPointDiscoveryResult)roots[0], temp = (BObixPointDiscoveryResult)roots[1];
      assertEquals("config", config.getObixName());
      // The container contract maps to a point folder; the real maps to a numeric point.
      assertEquals(BObixPointFolder.TYPE, learn.toTypes(config)[0].getType());
      assertEquals(BNumericPoint.TYPE, learn.toTypes(temp)[0].getType());
      assertEquals("fan", ((BObixPointDiscoveryResult)learn.getChildren(config)[0]).getObixName());

      // add: the container as a folder, the real as a point on its href
      mgr.getController().doAdd(null);
      assertTrue(points.get("config") instanceof BObixPointFolder);
      BNumericPoint pt = (BNumericPoint)points.get("temp");
      BObixProxyExt ext = (BObixProxyExt)pt.getProxyExt();
      assertEquals("/obix/temp/", ext.getHref());
      assertTrue(learn.isExisting(temp, pt));

      // read: the value, and the object's operation as the point's action
      ext.readSubscribed(null);
      assertEquals(21.5, pt.getOut().getValue());
      BObixProxyAction override = (BObixProxyAction)pt.get("override");
      // The op's obix:real input maps to a double parameter. The echoed body is decoded back to
      // 30, and the posted body shows the argument encoded as a real.
      assertEquals(BDouble.TYPE, override.getParameterType());
      assertEquals(BDouble.make(30), override.invoke(pt, BDouble.make(30)));
      assertEquals("<real val='30.0'/>", posted.get("POST /obix/temp/override"));

      // write: a writable's value is put to its href
      BNumericWritable w = new BNumericWritable();
      BObixProxyExt wext = new BObixProxyExt();
      wext.setHref("/obix/temp/");
      w.setProxyExt(wext);
      points.add("setpoint", w);
      w.getOut().setValue(19);
      // The write puts the out value as a real element to the href and reports true.
      assertTrue(wext.write(null));
      assertEquals("<real val='19.0'/>", posted.get("PUT /obix/temp/"));

      // an err object fails the read with its contract and text
      ext.setHref("/obix/bad/");
      ext.readSubscribed(null);
      assertTrue(ext.getStatus().isFault());
      assertTrue(ext.getFaultCause().contains("obix:BadUriErr") && ext.getFaultCause().contains("no such object"), ext.getFaultCause());
    }
    finally
    {
      // The station and server are stopped even when an assertion fails.
      l.getStation().stop();
      server.stop(0);
    }
  }
}
