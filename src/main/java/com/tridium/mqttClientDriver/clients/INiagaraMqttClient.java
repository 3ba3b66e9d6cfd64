package com.tridium.mqttClientDriver.clients;

import java.util.concurrent.Future;

/**
 * An MQTT client of a broker: connect, publish, subscribe and unsubscribe, disconnect.
 */
public interface INiagaraMqttClient
{
  void connect() throws Exception;

  void disconnect() throws Exception;

  /**
   * The future gives the topic that was published to, as MqttAwsPubCallable returns it. The
   * publish may still be running when this returns.
   */
  Future<String> publish(String topic, int qos, String msg, boolean retained) throws Exception;

  void subscribe(String topic, int qos) throws Exception;

  void subscribe(String[] topics, int[] qos) throws Exception;

  void unsubscribe(String topic) throws Exception;

  void unsubscribe(String[] topicsArray) throws Exception;

  boolean isConnected();
}
