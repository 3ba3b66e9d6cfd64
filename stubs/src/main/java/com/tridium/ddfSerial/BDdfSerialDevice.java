// Stand-in for the host's dev-driver serial device.
package com.tridium.ddfSerial;

import javax.baja.sys.*;

import com.tridium.ddf.BDdfDevice;

public abstract class BDdfSerialDevice
  extends BDdfDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialDevice.class);
}
