package com.tridium.httpClient.ws;

/**
 * What a websocket session reports to its client.
 */
public interface WebsocketCallbacks
{
  /**
   * Each callback names the session it concerns, except onError.
   */
  void sessionConnected(String sessionId);

  void sessionDisconnected(String sessionId, int statusCode, String fault, Exception exception);

  void messageReceived(String sessionId, String incomingMessage);

  void onError(Exception cause);
}
