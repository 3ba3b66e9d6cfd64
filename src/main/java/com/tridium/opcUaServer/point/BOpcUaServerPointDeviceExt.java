package com.tridium.opcUaServer.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Points extension of the OPC UA server: holds the points it exposes to its clients.
 */
@NiagaraType
public class BOpcUaServerPointDeviceExt
  extends BPointDeviceExt
{
  /**
   * New points get BOpcUaServerProxyExt, and that ext names this type as its device ext in return.
   * The two types must stay paired.
   */
  @Override
  public Type getProxyExtType() { return BOpcUaServerProxyExt.TYPE; }

  /**
   * Folders created under this ext are BOpcUaServerPointFolder.
   */
  @Override
  public Type getPointFolderType() { return BOpcUaServerPointFolder.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaServerPointDeviceExt.class);
}
