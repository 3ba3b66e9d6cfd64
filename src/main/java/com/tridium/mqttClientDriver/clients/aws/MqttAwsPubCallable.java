package com.tridium.mqttClientDriver.clients.aws;

import java.util.concurrent.Callable;

import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;

/**
 * Publishes one message on the AWS IoT client; the result is the topic published to.
 */
public class MqttAwsPubCallable implements Callable<String>
{
  public MqttAwsPubCallable(String topic, AWSIotMqttClient client, int qos, String msg)
  {
    this.topic = topic;
    this.client = client;
    this.qos = qos;
    this.msg = msg;
  }

  @Override
  public String call() throws Exception
  {
    // When this is run through an executor's submit, an exception from the QoS conversion or the
    // publish reaches the caller only through the future's get.
    client.publish(topic, AWSIotQos.valueOf(qos), msg);
    return topic;
  }

  private final String topic;
  private final AWSIotMqttClient client;
  private final int qos;
  private final String msg;
}
