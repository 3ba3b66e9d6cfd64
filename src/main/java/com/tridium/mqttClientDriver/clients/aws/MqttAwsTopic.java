package com.tridium.mqttClientDriver.clients.aws;

import java.util.concurrent.ExecutorService;

import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.amazonaws.services.iot.client.AWSIotTopic;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;

/**
 * A subscribed AWS IoT topic: each message that arrives is handed to the client's options on the
 * client's executor, off the connection's own thread.
 */
public class MqttAwsTopic extends AWSIotTopic
{
  public MqttAwsTopic(String topic, AWSIotQos qos, ExecutorService executor, IBasicMqttOptions options)
  {
    super(topic, qos);
    this.executor = executor;
    this.options = options;
  }

  @Override
  public void onMessage(AWSIotMessage message)
  {
    // The topic and payload are taken from the message on the connection's thread, so the queued
    // task holds only these two values.
    String topic = message.getTopic();
    byte[] payload = message.getPayload();
    // Messages are queued on the executor, so they arrive in order only if it runs one task at a
    // time.
    executor.execute(() -> options.messageArrived(topic, payload));
  }

  private final ExecutorService executor;
  private final IBasicMqttOptions options;
}
