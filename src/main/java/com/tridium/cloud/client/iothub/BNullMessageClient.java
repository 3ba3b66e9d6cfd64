/*
 * Placeholder message client that ignores connect and disconnect, refuses to send by throwing
 * UnsupportedOperationException, and always reports CONNECTED.
 */
package com.tridium.cloud.client.iothub;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNullMessageClient extends BMessageClient
{

@Override
public Type getType() {return TYPE;}
public static final Type TYPE = Sys.loadType(BNullMessageClient.class);



@Override
public void onConnect(String connectionString)
{
  //do nothing on a nullmessageclient
}


@Override
public void onDisconnect()
{
  //do nothing on a nullmessageclient  
}

  /**
   * The exception is thrown before the future is touched, so the caller's future is left
   * incomplete.
   */
  @Override
  public void sendMessage(byte[] payload, Map<String, String> props, CompletableFuture<String> completableFuture)
  {
    throw new UnsupportedOperationException("NullMessageClient cannot send messages");

  }

  @Override
  public MessageClientConnectionState getConnectionState()
  {
    //a null client is always reported as connected
    return MessageClientConnectionState.CONNECTED;
  }  


}
