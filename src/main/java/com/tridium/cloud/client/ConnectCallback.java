package com.tridium.cloud.client;

/**
 * Told by the cloud connector of its connection's changes.
 */
public interface ConnectCallback
{
  void onConnect();

  void onDisconnect();

  void onStopped();

  /**
   * These two mirror the connector's own ping results.
   */
  void pingOk();

  void pingFail(String cause);
}
