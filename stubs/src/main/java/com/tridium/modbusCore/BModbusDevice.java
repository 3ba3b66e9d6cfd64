// Stand-in for the host's Modbus core module: the base of the Modbus devices (address, poll rate, ping register).
package com.tridium.modbusCore;

import javax.baja.driver.BDevice;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BModbusDevice
  extends BDevice
{
  public static final Property deviceAddress = newProperty(0, 1, null);
  public int getDeviceAddress() { return getInt(deviceAddress); }

  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);

  public static final Property pingAddress = newProperty(0, 0, null);

  public static final Property pingAddressDataType = newProperty(0, "holdingRegister", null);

  /** The Modbus comm stack is not here: the ping register can't be read. */
  public void doPing() throws Exception { pingFail("no Modbus comm stack"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDevice.class);
}
