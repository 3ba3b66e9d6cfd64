/*
 * Runs one websocket connection on the Jetty client and also serves as Jetty's listener for it,
 * forwarding connect, message, close and error events to the WebsocketCallbacks given in init.
 * init must come before connect, which reads both the config and the callbacks. Each connect
 * starts a fresh WebSocketClient and waits up to the timeout for the upgrade. disconnect sends a
 * normal close and waits briefly for the close event to release a latch before stopping the
 * client. session is shared between the caller's thread and Jetty's callback threads.
 */
package com.tridium.httpClient.ws.jetty;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.auth.BAbstractHttpAuth;
import com.tridium.httpClient.datatypes.auth.BAuthorizationHeaderScheme;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.ws.BWebsocketClient;
import com.tridium.httpClient.ws.BWebsocketConfig;
import com.tridium.httpClient.ws.WebsocketCallbacks;
import com.tridium.httpClient.ws.WebsocketClientSession;
import com.tridium.httpClient.ws.WsMessageEvent;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * A websocket session on the Jetty websocket client.
 */
public class JettyWebsocketClientSession implements WebsocketClientSession, WebSocketListener
{
  @Override
  public void init(WebsocketCallbacks callbacks, BWebsocketConfig config)
  {
    this.callbacks = callbacks;
    this.config = config;
  }

  @Override
  public boolean isConnected()
  {
    return session != null && session.isOpen();
  }

  @Override
  public int connect(BHttpAddress address, BHttpHeaders headers, BAbstractHttpAuth auth, long timeoutMillis)
    throws HttpCommException
  {
    try
    {
      // The client-side SSL context factory lets the same client open wss urls. The frame buffer
      // size comes from the config.
      client = new WebSocketClient(new SslContextFactory.Client());
      client.getPolicy().setInputBufferSize(config.getFrameBufferSize());
      client.start();
      ClientUpgradeRequest request = new ClientUpgradeRequest();
      BHttpHeaders prepared = (BHttpHeaders)headers.prepareForSend();
      // Auth headers are appended to the prepared header set, and every entry of it becomes an
      // upgrade request header.
      auth.appendHeaders(prepared);
      prepared.asMap().forEach(request::setHeader);
      // Only when the callbacks object is itself the client can the header scheme compute a value
      // for it. The value is set after the copied headers so it takes their place, and a null
      // value leaves the header as it was.
      if (auth instanceof BAuthorizationHeaderScheme && callbacks instanceof BIHttpCommClient)
      {
        String value = ((BAuthorizationHeaderScheme)auth).getAuthHeaderValue((BIHttpCommClient)callbacks);
        if (value != null)
        {
          request.setHeader(BAuthorizationHeaderScheme.AUTH_HEADER_NAME, value);
        }
      }
      // Blocks up to timeoutMillis; a timeout, interruption or refused upgrade lands in the catch
      // below.
      session = client.connect(this, new URI(address.buildUrlBase()), request).get(timeoutMillis, TimeUnit.MILLISECONDS);
      // The upgrade response status, normally 101 on success.
      return session.getUpgradeResponse().getStatusCode();
    }
    catch (Exception e)
    {
      // Any failure stops and drops the client so the next connect starts fresh; the cause is kept
      // on the thrown exception.
      stopClient();
      throw new HttpCommException("Websocket connect failed: " + address.buildUrlBase(), e);
    }
  }

  @Override
  public void disconnect(boolean stopping) throws HttpCommException
  {
    try
    {
      if (session != null)
      {
        // let the close handshake finish before the client stops
        closed = new CountDownLatch(1);
        // Close code 1000 is the normal-closure code.
        session.close(1000, BWebsocketClient.DEFAULT_CLOSE_REASON);
        // Waits at most CLOSE_WAIT_SECONDS; if no close event arrives in time the wait just ends,
        // and the outcome is not checked.
        closed.await(CLOSE_WAIT_SECONDS, TimeUnit.SECONDS);
      }
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag so callers still see it.
      Thread.currentThread().interrupt();
    }
    finally
    {
      // The session is cleared and the client stopped even after a timed-out or interrupted close.
      session = null;
      stopClient();
    }
  }

  @Override
  public WsMessageEvent sendBytes(WsMessageEvent message, long timeoutMillis) throws HttpCommException
  {
    try
    {
      // With writeRawBytes the bytes go as a binary frame; otherwise they are decoded as UTF-8 and
      // sent as a text frame. Either send waits up to timeoutMillis.
      if (config.getWriteRawBytes())
      {
        session.getRemote().sendBytesByFuture(ByteBuffer.wrap(message.getBytes())).get(timeoutMillis, TimeUnit.MILLISECONDS);
      }
      else
      {
        session.getRemote().sendStringByFuture(message.getMessageContent()).get(timeoutMillis, TimeUnit.MILLISECONDS);
      }
      // Returns the same event; its success flag is not set here.
      return message;
    }
    catch (Exception e)
    {
      throw new HttpCommException("Websocket send failed", e);
    }
  }

  @Override
  public void onWebSocketConnect(Session session)
  {
    // Jetty may report the session here before connect's future returns, so sessionId already has
    // a value for the callback.
    this.session = session;
    callbacks.sessionConnected(sessionId());
  }

  @Override
  public void onWebSocketText(String message)
  {
    callbacks.messageReceived(sessionId(), message);
  }

  @Override
  public void onWebSocketBinary(byte[] payload, int offset, int len)
  {
    // Binary frames are decoded as UTF-8, so callbacks always get text.
    callbacks.messageReceived(sessionId(), new String(payload, offset, len, java.nio.charset.StandardCharsets.UTF_8));
  }

  @Override
  public void onWebSocketClose(int statusCode, String reason)
  {
    // Reported before session is cleared, so the callback still gets the remote address as its id.
    // A null reason becomes "".
    callbacks.sessionDisconnected(sessionId(), statusCode, reason == null ? "" : reason, null);
    session = null;
    // Releases a waiting disconnect. When the peer starts the close, it counts down the latch made
    // at construction instead.
    closed.countDown();
  }

  @Override
  public void onWebSocketError(Throwable cause)
  {
    // Throwables that are not Exceptions, such as Errors, are wrapped so the callback type fits.
    callbacks.onError(cause instanceof Exception ? (Exception)cause : new Exception(cause));
  }

  private String sessionId()
  {
    // The id is the session's remote address as text, or "" once there is no session.
    return session == null ? "" : String.valueOf(session.getRemoteAddress());
  }

  private void stopClient()
  {
    try
    {
      if (client != null)
      {
        // A failure while stopping is ignored, and the client reference is cleared either way.
        client.stop();
      }
    }
    catch (Exception ignored)
    {
      // already stopped
    }
    client = null;
  }

  private WebsocketCallbacks callbacks;
  private BWebsocketConfig config;
  private WebSocketClient client;
  private volatile Session session;
  /**
   * Starts as a latch so onWebSocketClose can count down even when no disconnect created one.
   */
  private volatile CountDownLatch closed = new CountDownLatch(1);
  private static final int CLOSE_WAIT_SECONDS = 2;
}
