/*
 * Points container of an OPC UA client device, telling the driver framework which proxy ext and
 * folder types to use for its points and folders.
 */
package com.tridium.opcUaClient.point;

import javax.baja.driver.point.BPointDeviceExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Points extension of an OPC UA server device.
 */
@NiagaraType
public class BOpcUaClientPointDeviceExt
  extends BPointDeviceExt
{
  /**
   * New points get BOpcUaClientProxyExt, which carries the node id.
   */
  @Override
  public Type getProxyExtType() { return BOpcUaClientProxyExt.TYPE; }

  /**
   * New folders are BOpcUaClientPointFolder.
   */
  @Override
  public Type getPointFolderType() { return BOpcUaClientPointFolder.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientPointDeviceExt.class);
}
