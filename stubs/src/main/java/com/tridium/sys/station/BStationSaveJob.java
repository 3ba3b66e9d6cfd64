// Stand-in for the host framework's job that saves the running station.
package com.tridium.sys.station;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStationSaveJob
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationSaveJob.class);
}
