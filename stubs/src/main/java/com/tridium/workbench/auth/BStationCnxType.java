// Stand-in for the host framework's connection type of a station.
package com.tridium.workbench.auth;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStationCnxType
  extends BObject
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationCnxType.class);
}
