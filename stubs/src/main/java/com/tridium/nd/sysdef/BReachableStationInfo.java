// Stand-in for the host framework's record of a station reachable through the station network.
package com.tridium.nd.sysdef;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BReachableStationInfo
  extends BStruct
{
  public static final Property stationName = newProperty(0, "", null);
  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReachableStationInfo.class);
}
