// Stand-in for the host framework's record of a station reachable through the station network: its name, route and virtual space.
package com.tridium.nd.sysdef;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BReachableStationInfo
  extends BComponent
{
  public static final Property stationName = newProperty(0, "", null);
  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  /** The stations between, by name, slash-separated. */
  public static final Property routeToStation = newProperty(0, "", null);
  public String getRouteToStation() { return getString(routeToStation); }

  public static final Property routeEnabled = newProperty(0, true, null);
  public boolean getRouteEnabled() { return getBoolean(routeEnabled); }

  public static final Property virtualSpaceOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getVirtualSpaceOrd() { return (BOrd)get(virtualSpaceOrd); }

  /** The container this record is in, or null. */
  public BReachableStations getReachableStationsContainer()
  {
    return getParent() instanceof BReachableStations ? (BReachableStations)getParent() : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReachableStationInfo.class);
}
