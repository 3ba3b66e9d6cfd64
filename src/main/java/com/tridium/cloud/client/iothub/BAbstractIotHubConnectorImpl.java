package com.tridium.cloud.client.iothub;

import com.tridium.cloud.client.BConnectorImpl;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * This type handles the message client interfaces for IOT hub connectivity
 */
@NiagaraType
@NiagaraProperty(
    name = "messageClient",
    type = "BMessageClient",
    defaultValue = "new BNullMessageClient()"
)
public abstract class BAbstractIotHubConnectorImpl extends BConnectorImpl
{

////////////////////////////////////////////////////////////////
// Property "messageClient"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code messageClient} property.
   * @see #getMessageClient
   * @see #setMessageClient
   */
  public static final Property messageClient = newProperty(0, new BNullMessageClient(), null);

  /**
   * Get the {@code messageClient} property.
   * @see #messageClient
   */
  public BMessageClient getMessageClient() { return (BMessageClient)get(messageClient); }

  /**
   * Set the {@code messageClient} property.
   * @see #messageClient
   */
  public void setMessageClient(BMessageClient v) { set(messageClient, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BAbstractIotHubConnectorImpl.class);

  @Override
  protected void doConnect() throws Exception
  {
    // init the messageclient with the connectionstring. This is dependent on the subtype of BConnectorImpl.
    String connectionString = AccessController.doPrivileged((PrivilegedAction<String>) this::getConnectionString);
    // An empty string aborts the connect before the message client sees it; the IOException
    // reports the failure to the caller.
    if (connectionString.isEmpty())
    {
      throw new IOException("No connection string available!");
    }
    // The client is always notified, even a BNullMessageClient, whose onConnect does nothing.
    getMessageClient().onConnect(connectionString);
    
    // null client== off
    if (!hasMessageClient())
    {
      //we have no real messageclient so consider this a successful connect.
      getCloudConnector().connectOk();
    }

  }
  
  /**
   * Registration is a no-op because the connection string already identifies the device.
   */
  @Override
  protected void registerDevice() throws Exception
  {
    //no registration needed
  }
  
  @Override
  protected void doDisconnect() throws Exception
  {
    getMessageClient().onDisconnect();
  }
  
  //////////////////////////////////////////////////////////////////////////
  // Network
  //////////////////////////////////////////////////////////////////////////
  protected abstract String getConnectionString();
  
  public abstract Map<String, String> getConnectionInfo(String id);
  
  /**
   * With the default BNullMessageClient this throws UnsupportedOperationException instead of
   * completing the future.
   */
  public void sendMessage(byte[] payload, Map<String, String> props, CompletableFuture<String> completableFuture)
  {
    getMessageClient().sendMessage(payload, props, completableFuture);
    
  }
  
  /**
   * Any client other than BNullMessageClient counts as real, so the null client means messaging is
   * off.
   */
  protected boolean hasMessageClient()
  {
    return !(getMessageClient() instanceof BNullMessageClient);
  }
}
