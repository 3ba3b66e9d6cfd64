package com.tridium.mqttClientDriver.authenticator;

import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.BComponent;

import com.tridium.mqttClientDriver.util.MqttActions;

/**
 * What an MQTT client connects with: the broker, its client id and certificate, the device it
 * serves; it is told the operation under way and is handed the messages of subscribed topics.
 */
public interface IBasicMqttOptions
{
  String getBrokerEndpoint();

  String getClientID();

  BCertificateAliasAndPassword getCertificateAliasAndPassword();

  BComponent getDevice();

  void setCurrentMqttAction(MqttActions action);

  /**
   * This is called once for each message of a subscribed topic. The AWS topic calls it on the
   * client's executor, not on the connection's thread.
   */
  void messageArrived(String topic, byte[] payload);
}
