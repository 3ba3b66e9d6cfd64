/*
 * Connection states a message client reports through getConnectionState.
 */
package com.tridium.cloud.client.iothub;

public enum MessageClientConnectionState
{
  CONNECTED,
  DISCONNECTED,  
  DISCONNECTED_RETRYING
}
