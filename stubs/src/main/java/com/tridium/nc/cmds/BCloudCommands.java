// Stand-in for the host framework's folder of commands the cloud may send to the station.
package com.tridium.nc.cmds;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudCommands
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudCommands.class);
}
