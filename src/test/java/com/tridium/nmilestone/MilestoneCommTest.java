/*
 * Runs a BMilestoneDvr against local servers. One is an HTTP server that hands out a key for the
 * configured credentials and lists cameras only to callers using that key. The other is a raw
 * socket peer that answers an event request with generated events. Each test builds its recorder
 * with dvr, pointed at the server's port, and watches the results through discovery objects, the
 * ping's down state, or the events fired on the recorder's event recall.
 */
package com.tridium.nmilestone;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.security.BPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import org.junit.jupiter.api.Test;

/** The recording server's HTTP (key, camera discovery, ping) and image-server TCP (event recall) exchanges. */
class MilestoneCommTest
{
  static BMilestoneDvr dvr(int port)
  {
    BMilestoneNetwork net = new BMilestoneNetwork();
    BMilestoneDvr dvr = new BMilestoneDvr();
    net.add("Recorder", dvr);
    dvr.getMilestoneAddress().setIpAddress("127.0.0.1");
    dvr.getMilestoneAddress().setHttpPort(port);
    dvr.getCredentials().setUsername("op");
    dvr.getCredentials().setPassword(BPassword.make("secret"));
    return dvr;
  }

  /** A web server that gives user op (password secret) a key and lists its cameras to op with that key. */
  static void reply(HttpExchange x, String wanted, String body) throws java.io.IOException
  {
    // The expected header is Basic followed by the base64 of wanted. Any other Authorization
    // header, or none, gets 401.
    String auth = "Basic " + Base64.getEncoder().encodeToString(wanted.getBytes(StandardCharsets.UTF_8));
    boolean ok = auth.equals(x.getRequestHeaders().getFirst("Authorization"));
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    // A length of -1 sends the 401 with no body. On 200 the body's exact length is declared first.
    x.sendResponseHeaders(ok ? 200 : 401, ok ? b.length : -1);
    if (ok) x.getResponseBody().write(b);
    x.close();
  }

  @Test
  void discoveryLogsInWithTheKeyAndPingFailsOnRefusedCredentials() throws Exception
  {
    HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // The camera list accepts only op with the key K-7 as its password. Discovery therefore passes
    // only if the client fetched the key first and dropped its trailing newline.
    web.createContext("/imageserverkey", x -> reply(x, "op:secret", "K-7\n"));
    web.createContext("/systeminfo.xml", x -> reply(x, "op:K-7",
      "<systeminfo><camera cameraid=\"1\" guid=\"guid-a\" name=\"Lobby Door\"/><camera cameraid=\"2\" guid=\"guid-b\" name=\"Dock\"/></systeminfo>"));
    web.start();
    try
    {
      BMilestoneDvr dvr = dvr(web.getAddress().getPort());
      // Discovery goes through both routes: first the key, then the camera list.
      BINDiscoveryObject[] found = ((BMilestoneCameraDeviceExt)dvr.getCameras()).getDiscoveryObjects(null);
      assertEquals(2, found.length);
      BMilestoneCameraDiscoveryLeaf lobby = (BMilestoneCameraDiscoveryLeaf)found[0];
      assertEquals(1, lobby.getId().getCameraId());
      // The space in the camera name is escaped as $20 in the discovery name.
      assertEquals("Lobby$20Door", lobby.getDiscoveryName());

      // a learned camera is matched by its guid, case aside, and takes the leaf's id
      BMilestoneCamera cam = new BMilestoneCamera();
      ((BMilestoneCameraDeviceId)cam.getVideoDeviceId()).setCameraGuid("GUID-A");
      assertTrue(lobby.isExisting(cam));
      // The Dock leaf carries guid-b, so it does not match this camera.
      assertFalse(((BMilestoneCameraDiscoveryLeaf)found[1]).isExisting(cam));
      ((BMilestoneCameraDiscoveryLeaf)found[1]).updateTarget(cam);
      // updateTarget copies the leaf's camera name into the camera's description.
      assertEquals("Dock", cam.getCameraDescription());

      // With the right password the ping leaves the recorder up. Once the password is changed the
      // server answers 401, and the next ping marks the recorder down.
      dvr.doPing();
      assertFalse(dvr.isDown());
      dvr.getCredentials().setPassword(BPassword.make("wrong"));
      dvr.doPing();
      assertTrue(dvr.isDown());
      // Discovery fails too once the key route refuses the password.
      assertThrows(Exception.class, () -> ((BMilestoneCameraDeviceExt)dvr.getCameras()).getDiscoveryObjects(null));
    }
    finally { web.stop(0); }
  }

  @Test
  void eventRecallFiresTheEventsTheImageServerReturns() throws Exception
  {
    // Port 0 lets the system pick a free loopback port, which dvr reads back below. The backlog of
    // 1 is enough for the single connection.
    try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      // the image server: answers an event refresh with as many events as asked, one a second before the time
      Thread peer = new Thread(() -> {
        try (Socket s = ss.accept())
        {
          // Reads up to the blank line that ends the request.
          String req = readMessage(s.getInputStream());
          // The request must carry the method name, time and count tags in this order and next to
          // each other, or find fails.
          Matcher m = Pattern.compile("<methodname>(\\w+)</methodname><time>(\\d+)</time><count>(\\d+)</count>").matcher(req);
          assertTrue(m.find(), req);
          StringBuilder rsp = new StringBuilder("<methodresponse><methodname>" + m.group(1) + "</methodname>");
          // For time 1700000000000 and count 3 the events are at …000, 1699999999000 and
          // 1699999998000, with normal false, true, false.
          for (int i = 0; i < Integer.parseInt(m.group(3)); i++)
            rsp.append("<event time=\"").append(Long.parseLong(m.group(2)) - 1000L * i)
               .append("\" type=\"motionStarted\" normal=\"").append(i % 2 == 1).append("\"/>");
          // The response ends with the same blank line that ends the request.
          s.getOutputStream().write((rsp + "</methodresponse>\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e) { throw new RuntimeException(e); }
      });
      peer.start();
      BMilestoneDvr dvr = dvr(ss.getLocalPort());
      List<BComponentEvent> fired = new ArrayList<>();
      // Every event the recall fires is collected, in order, into fired.
      Subscriber.make(fired::add).subscribe(dvr.getEventRecall());
      BRetrieveActionParam param = new BRetrieveActionParam();
      param.setTime(BAbsTime.make(1_700_000_000_000L));
      param.setNumEvents(3);
      dvr.getEventRecall().doRetrieveEvents(param);
      // Waits at most five seconds for the peer thread to finish.
      peer.join(5000);

      // One eventRetrieved for each event asked for, then retrieveDone.
      assertEquals(List.of("eventRetrieved", "eventRetrieved", "eventRetrieved", "retrieveDone"),
        fired.stream().map(BComponentEvent::getSlotName).toList());
      BVideoEvent second = (BVideoEvent)fired.get(1).getValue();
      // The second event, index 1, is one second before the request time, and its odd index makes
      // it normal.
      assertEquals(1_699_999_999_000L, second.getTimestamp().getMillis());
      assertTrue(second.getIsNormal());
    }

    // no image server: the request fails
    BMilestoneDvr down = dvr(closedPort());
    List<String> fired = new ArrayList<>();
    Subscriber.make(e -> fired.add(e.getSlotName())).subscribe(down.getEventRecall());
    // Default parameters are enough here, since the connection fails before any events are asked
    // for.
    down.getEventRecall().doRetrieveEvents(new BRetrieveActionParam());
    assertEquals(List.of("retrieveFailed"), fired);
  }

  /**
   * Reads one byte at a time until the text so far ends with CRLF CRLF, and returns it with that
   * ending included.
   */
  static String readMessage(InputStream in) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    while (!b.toString(StandardCharsets.UTF_8).endsWith("\r\n\r\n")) b.write(in.read());
    return b.toString(StandardCharsets.UTF_8);
  }

  static int closedPort() throws Exception
  {
    // Binds a free loopback port and returns its number once the socket has closed.
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { return s.getLocalPort(); }
  }
}
