package com.tridium.opcUaClient;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The network of OPC UA servers, each a device of this client.
 */
@NiagaraType
public class BOpcUaNetwork
  extends BDeviceNetwork
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaNetwork.class);

  /**
   * Devices made by this network are BOpcUaDevice, and their folders are BOpcUaDeviceFolder.
   */
  @Override
  public Type getDeviceType() { return BOpcUaDevice.TYPE; }

  @Override
  public Type getDeviceFolderType() { return BOpcUaDeviceFolder.TYPE; }
}
