// Stand-in for the host framework's cloud device base: a device of the cloud network and the ord of its cloud connector.
package com.tridium.nc;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BCloudDevice
  extends BDevice
{
  public static final Property connector = newProperty(0, BOrd.NULL, null);
  public BOrd getConnector() { return (BOrd)get(connector); }
  public void setConnector(BOrd v) { set(connector, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudDevice.class);
}
