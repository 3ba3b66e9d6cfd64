// Stand-in for the host framework's cloud commands extension of a cloud device.
package com.tridium.nc.cmds;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudCommandsDeviceExt
  extends BComponent
{
  public static final Property cloudCommands = newProperty(0, new BCloudCommands(), null);
  public BCloudCommands getCloudCommands() { return (BCloudCommands)get(cloudCommands); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudCommandsDeviceExt.class);
}
