/*
 * Acts as a connector implementation that can never connect: canConnect is false and doConnect
 * fails with an IOException.
 */
package com.tridium.cloud.client;

import java.io.IOException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The connector's implementation until one is chosen: it cannot connect.
 */
@NiagaraType
public class BNullConnectorImpl extends BConnectorImpl
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullConnectorImpl.class);

  @Override
  public boolean canConnect()
  {
    return false;
  }

  @Override
  protected void doConnect() throws Exception
  {
    throw new IOException("No connector implementation");
  }

  /**
   * Registering, disconnecting and pinging do nothing here, because no connection ever exists.
   */
  @Override
  protected void registerDevice()
  {
  }

  @Override
  protected void doDisconnect()
  {
  }

  @Override
  protected void doPing()
  {
  }
}
