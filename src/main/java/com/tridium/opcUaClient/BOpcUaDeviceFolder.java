package com.tridium.opcUaClient;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of OPC UA devices in an OPC UA network.
 */
@NiagaraType
public class BOpcUaDeviceFolder
  extends BDeviceFolder
{
  /**
   * The cast throws ClassCastException if the folder's network is not a BOpcUaNetwork.
   */
  public BOpcUaNetwork getOpcUaNetwork() { return (BOpcUaNetwork)getNetwork(); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaDeviceFolder.class);
}
