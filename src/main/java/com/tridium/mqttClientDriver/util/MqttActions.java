package com.tridium.mqttClientDriver.util;

/**
 * The MQTT operation a client is carrying out for its options, NONE between operations.
 */
public enum MqttActions
{
  NONE,
  PUBLISH,
  SUBSCRIBE,
  UNSUBSCRIBE
}
