package com.tridium.httpClient.ws;

import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.auth.BAbstractHttpAuth;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;

/**
 * A websocket connection of a client.
 */
public interface WebsocketClientSession
{
  /**
   * Called before connect, with the callbacks the session reports to and its config.
   */
  void init(WebsocketCallbacks callbacks, BWebsocketConfig config);

  boolean isConnected();

  /** Opens the connection; returns the response code of the upgrade. */
  int connect(BHttpAddress address, BHttpHeaders headers, BAbstractHttpAuth auth, long timeoutMillis)
    throws HttpCommException;

  void disconnect(boolean stopping) throws HttpCommException;

  /**
   * timeoutMillis bounds the wait for the send; a failure is reported as HttpCommException.
   */
  WsMessageEvent sendBytes(WsMessageEvent message, long timeoutMillis) throws HttpCommException;
}
