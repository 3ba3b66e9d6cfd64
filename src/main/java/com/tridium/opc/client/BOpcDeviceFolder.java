package com.tridium.opc.client;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of OPC DA devices in an OPC network.
 */
public class BOpcDeviceFolder
  extends BDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDeviceFolder.class);

  /**
   * The cast throws ClassCastException if the folder sits under another network type.
   */
  public BOpcNetwork getOpcNetwork() { return (BOpcNetwork)getNetwork(); }
}
