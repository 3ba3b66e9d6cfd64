/*
 * Declares what a station's cloud connector offers: a replaceable connector implementation, an id
 * and connection state, asynchronous sends of bytes or text with string properties, message and
 * connect listeners that can be added and removed, and a ping whose outcome is reported through
 * pingOk or pingFail.
 */
package com.tridium.cloud.client;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A station's outbound connection to the cloud, carried out by its connector implementation.
 */
@NiagaraType
public interface BICloudConnector extends BInterface
{
  BConnectorImpl getConnectorImpl();

  void setConnectorImpl(BConnectorImpl impl);

  String getId();

  boolean isConnected();

  CompletableFuture<String> sendMessage(byte[] bytes, Map<String, String> props);

  CompletableFuture<String> sendMessage(String message, Map<String, String> props);

  void addMessageCallback(MessageCallback mcb);

  void removeMessageCallback(MessageCallback mcb);

  void addConnectCallback(ConnectCallback cb);

  void removeConnectCallback(ConnectCallback cb);

  /**
   * ping may throw; pingOk and pingFail take the same arguments as the matching ConnectCallback
   * methods.
   */
  void ping() throws Exception;

  void pingOk();

  void pingFail(String cause);

  Type TYPE = Sys.loadType(BICloudConnector.class);
}
