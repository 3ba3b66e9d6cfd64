/*
 * Connects the Jetty websocket session directly, without the client's licence-checked connect, to
 * an echo endpoint on an embedded Jetty server on a free loopback port. Callbacks push each event
 * as text into a blocking queue. The test polls that queue with a timeout, so connect, message and
 * close are checked in order. The address comes from a running websocket client, so its url uses
 * the ws scheme. The header-token auth is expected in the upgrade request.
 */
package com.tridium.httpClient.ws;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.auth.BHeaderTokenAuth;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.ws.jetty.JettyWebsocketClientSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.baja.sys.Launcher;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The websocket session below the client (whose connect the licence refuses) against an echo server on loopback. */
class JettyWebsocketClientSessionTest
{
  @WebSocket
  public static class Echo
  {
    @OnWebSocketMessage
    public void onText(Session s, String msg) throws Exception
    {
      // The echo prefixes the upgrade request's X-Api-Key header, so the reply shows the auth
      // header reached the handshake.
      s.getRemote().sendString(s.getUpgradeRequest().getHeader("X-Api-Key") + ":" + msg);
    }
  }

  @Test
  void connectsWithTheAuthHeaderSendsReceivesAndCloses() throws Exception
  {
    server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);
    ServletContextHandler ctx = new ServletContextHandler();
    ctx.addServlet(new ServletHolder(new WebSocketServlet()
    {
      @Override
      public void configure(WebSocketServletFactory factory) { factory.register(Echo.class); }
    }), "/ws");
    server.setHandler(ctx);
    server.start();

    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    JettyWebsocketClientSession session = new JettyWebsocketClientSession();
    // Errors also go into the queue, so an error takes the place of the expected event and its
    // text shows in the failed assertion.
    session.init(new WebsocketCallbacks()
    {
      public void sessionConnected(String id) { events.add("connected"); }
      public void sessionDisconnected(String id, int code, String fault, Exception e) { events.add("closed " + code); }
      public void messageReceived(String id, String msg) { events.add("got " + msg); }
      public void onError(Exception cause) { events.add("error " + cause); }
    }, new BWebsocketConfig());

    // the address as a running websocket client holds it (its urls then use the ws scheme)
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.run(new StringReader("add /Ws com.tridium.httpClient.ws.BWebsocketClient\nstart\n"));
    BHttpAddress address = ((BWebsocketClient)l.getStation().get("Ws")).getAddress();
    // The url sets the ws scheme, the connector's port and the /ws path on the client's address.
    HttpClientUtils.populateFromUrl(address, "ws://127.0.0.1:" + connector.getLocalPort() + "/ws");
    BHeaderTokenAuth auth = (BHeaderTokenAuth)BHeaderTokenAuth.createHeaderTokenAuthenticator("X-Api-Key", "k1").getConfig();
    // connect returns the handshake's status. 101 means the server switched protocols, and 5000 is
    // the timeout in milliseconds.
    assertEquals(101, session.connect(address, new BHttpHeaders(), auth, 5000));
    assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
    assertTrue(session.isConnected());

    byte[] hi = "hi".getBytes(StandardCharsets.UTF_8);
    // The two bytes are sent from a stream whose length is given, and the echo sends them back as
    // text.
    session.sendBytes(WsMessageEvent.outbound(1024, new ByteArrayInputStream(hi), hi.length), 5000);
    // The reply carries the header value k1 before the message hi.
    assertEquals("got k1:hi", events.poll(5, TimeUnit.SECONDS));

    session.disconnect(false);
    assertFalse(session.isConnected());
    // The close is reported with code 1000, the normal closure code.
    assertEquals("closed 1000", events.poll(5, TimeUnit.SECONDS));
  }

  /**
   * The null check covers a test that failed before the server was created.
   */
  @AfterEach
  void tearDown() throws Exception { if (server != null) server.stop(); }

  private Server server;
}
