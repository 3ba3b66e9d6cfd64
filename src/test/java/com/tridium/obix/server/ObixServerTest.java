/*
 * Builds a station with an about object, a folder of two folders and an oBIX client, and serves it
 * on loopback through an HttpServer handler that encodes oBIX as the server side does. The client
 * then reads the lobby and follows its about ref, reads the points folder as refs, and reads a BQL
 * table whose rows carry no hrefs.
 */
package com.tridium.obix.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.tridium.obix.naming.ObixTarget;

import obix.Obj;
import obix.Uri;

/** The station's oBIX server side, served on loopback as the oBIX servlet would: the lobby with the about object, the about object, a component's slots and a BQL table. */
class ObixServerTest
{
  @Test
  void lobbyAboutComponentsAndTablesAreReadByTheClient() throws Exception
  {
    Launcher l = new Launcher(System.out);
    l.run(new StringReader(
      "add /About com.tridium.obix.server.BObixAbout\n" +
      "add /Points javax.baja.util.BFolder\n" +
      "add /Points/Fan javax.baja.util.BFolder\n" +
      "add /Points/Pump javax.baja.util.BFolder\n" +
      "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
      "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
      "start\n"));
    BComponent station = l.getStation();
    BObixAbout about = (BObixAbout)station.get("About");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // Each request is served by one of four branches: the lobby, anything under about, the points
    // folder, and any other path as the table.
    server.createContext("/obix/", x -> {
      String path = x.getRequestURI().getPath();
      // A length of 0 makes the response chunked, so the size need not be known before encoding.
      x.sendResponseHeaders(200, 0);
      try (Writer w = new OutputStreamWriter(x.getResponseBody(), StandardCharsets.UTF_8))
      {
        ObixEncoder enc = new ObixEncoder(w);
        if (path.equals("/obix/"))
        {
          enc.startElem("obj", null, "/obix/", "obix:Lobby", null, true);
          // The href is set before the about object encodes itself, so its ref in the lobby lands
          // at /obix/<lobby name>/.
          enc.setHref("/obix/" + about.getLobbyName() + "/");
          about.encodeLobbyChild(enc, null);
          enc.endElem("obj");
        }
        else if (path.startsWith("/obix/about/"))
        {
          // Strips the "/obix/about" prefix and resolves the rest of the path inside the about
          // object.
          OrdTarget t = about.resolve(path.substring("/obix/about".length()), null);
          enc.setHref(path);
          enc.encode(new ObixTarget(t, t.get(), null));
        }
        else if (path.equals("/obix/points/"))
        {
          enc.setHref(path);
          enc.encode(new ObixTarget(null, station.get("Points"), null));
        }
        else
        {
          // Selects the names of the folders under /Points, which are Fan and Pump.
          OrdTarget t = BOrd.make("station:|slot:/Points|bql:select name from baja:Folder").resolve(station);
          enc.setName("table");
          enc.setHref(path);
          new BObixCollectionAgent().encode(t, enc);
        }
        // Commit writes out what the encoder holds before the writer is closed.
        enc.commit();
      }
      catch (Exception e) { throw new java.io.IOException(e); }
    });
    server.start();
    try
    {
      BObixClient client = (BObixClient)((BComponent)station.get("Obix")).get("Server");
      // The address is set after the station has started, once the server's port is known.
      client.setAddress("http://127.0.0.1:" + server.getAddress().getPort());

      // the lobby refs the about object, which reads as obix:About with the station's facts
      Obj lobby = client.obixRead(new Uri("/obix/"));
      assertEquals("obix:About", lobby.get("about").getIs().toString());
      // The about ref's normalized href is read directly, and the object it names must report the
      // oBIX version and this host's name.
      Obj aboutObj = client.obixRead(lobby.get("about").getNormalizedHref());
      assertEquals("obix:About", aboutObj.getIs().toString());
      assertEquals("1.0", aboutObj.get("obixVersion").getVal());
      assertEquals(javax.baja.sys.Sys.getHostName(), aboutObj.get("serverName").getVal());

      // a component's child components are refs below its href
      Obj points = client.obixRead(new Uri("/obix/points/"));
      assertTrue(points.get("Fan").isRef());
      // The child ref's href is made relative to the client, giving its path below the folder's
      // href.
      assertEquals("/obix/points/Fan/", client.getRelativeUri(points.get("Fan").getNormalizedHref()).get());

      // a table: one object a row, an entry a column, no hrefs below the table's
      Obj table = client.obixRead(new Uri("/obix/query/"));
      assertEquals("table", table.getName());
      Obj[] rows = table.list();
      java.util.List<String> names = new java.util.ArrayList<>();
      // Each row's name entry carries a value but no href.
      for (Obj row : rows) { names.add(row.get("name").getVal()); assertNull(row.get("name").getHref()); }
      assertTrue(names.containsAll(java.util.List.of("Fan", "Pump")), names.toString());
    }
    finally
    {
      // The station and server are stopped even when an assertion fails.
      station.stop();
      server.stop(0);
    }
  }
}
