package com.tridium.cloud.client;

import java.util.Map;

/**
 * Receives the messages the cloud sends to the connector.
 */
public interface MessageCallback
{
  /**
   * Called for each received message; the payload arrives as raw bytes.
   */
  void onMessage(String messageId, byte[] payload, Map<String, String> props);
}
