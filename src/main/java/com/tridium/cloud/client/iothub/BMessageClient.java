/*
 * Abstract messaging component held by an IoT hub connector. The connector hands its connection
 * string to onConnect, calls onDisconnect when it disconnects, and forwards outgoing payloads to
 * sendMessage. Subclasses report their link state through getConnectionState.
 */
package com.tridium.cloud.client.iothub;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents the message client abstraction layer that
 * handles the messaging implementation that will be used by the IOT hub connector.
 */
@NiagaraType
public abstract class BMessageClient extends BComponent
{

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BMessageClient.class);
 
    /**
     * Only an IoT hub connector, or one of its subtypes, may be the parent, which is what lets
     * getImpl cast its parent without a check.
     */
    @Override
    public boolean isParentLegal(BComponent parent)
    {
      return parent instanceof BAbstractIotHubConnectorImpl;
    }

    protected BAbstractIotHubConnectorImpl getImpl()
    {
      return (BAbstractIotHubConnectorImpl) getParent();
    }

    public abstract void onConnect(String connectionString) throws Exception;

    public abstract void onDisconnect() throws Exception;

    public abstract void sendMessage(byte[] payload, Map<String, String> props, CompletableFuture<String> completableFuture);


    //////////////////////////////////////////////////////////////////////////
    // Network
    //////////////////////////////////////////////////////////////////////////

    public abstract MessageClientConnectionState getConnectionState();


}
