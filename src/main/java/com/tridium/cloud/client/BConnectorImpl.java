package com.tridium.cloud.client;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The part of the cloud connector that talks to one kind of cloud service: the connector
 * keeps the connection's state and retries, its implementation connects, disconnects, pings
 * and sends.
 */
@NiagaraType
public abstract class BConnectorImpl extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConnectorImpl.class);

  /** The connector this implementation is the connectorImpl of. */
  public BCloudConnector getCloudConnector()
  {
    // The cast holds once the component is parented, since isParentLegal admits only a
    // BCloudConnector.
    return (BCloudConnector)getParent();
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BCloudConnector;
  }

  /** Register the device with the service (where it needs it), then connect. */
  public void connect() throws Exception
  {
    doConnect();
  }

  public void disconnect() throws Exception
  {
    doDisconnect();
  }

  public void ping() throws Exception
  {
    doPing();
  }

  /** Whether the implementation has what it needs to try a connect. */
  public boolean canConnect()
  {
    // By default a connect may always be tried. Implementations that need settings override this.
    return true;
  }

  protected abstract void doConnect() throws Exception;

  protected abstract void registerDevice() throws Exception;

  protected abstract void doDisconnect() throws Exception;

  protected abstract void doPing() throws Exception;

  /** The connector's agents as this implementation shows them. */
  public AgentList filterCloudConnectorAgents(AgentList list, Context cx)
  {
    // Returns the list unchanged; implementations override this to show fewer agents.
    return list;
  }

  public void sendMessage(byte[] payload, Map<String, String> props, CompletableFuture<String> completableFuture)
  {
    // Fails through the future instead of throwing, so callers see the error where they wait for
    // the result. The future must not be null.
    completableFuture.completeExceptionally(new UnsupportedOperationException(getType() + " cannot send messages"));
  }

  public void addMessageCallback(MessageCallback mcb)
  {
    // It is a set, so a callback added twice is kept once and removed in one call. The
    // copy-on-write set lets callbacks be walked while others are added or removed.
    messageCallbacks.add(mcb);
  }

  public void removeMessageCallback(MessageCallback mcb)
  {
    messageCallbacks.remove(mcb);
  }

  public Set<MessageCallback> getMessageCallbacks()
  {
    // Returns the live set, not a copy.
    return messageCallbacks;
  }

  private final Set<MessageCallback> messageCallbacks = new CopyOnWriteArraySet<>();
}
