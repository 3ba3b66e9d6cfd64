// Stand-in for the host framework's cloud history extension: the histories the station exports to the cloud.
package com.tridium.nc.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudHistoryDeviceExt
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudHistoryDeviceExt.class);
}
