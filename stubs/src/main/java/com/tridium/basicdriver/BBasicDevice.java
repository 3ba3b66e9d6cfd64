// Stand-in for the host's basic-driver device.
package com.tridium.basicdriver;

import javax.baja.driver.BDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBasicDevice
  extends BDevice
{
  public BBasicNetwork getBasicNetwork() { return (BBasicNetwork)getNetwork(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicDevice.class);
}
