// Stand-in for the host's Modbus core module: the base of the Modbus networks.
package com.tridium.modbusCore;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BModbusNetwork
  extends BDeviceNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusNetwork.class);
}
