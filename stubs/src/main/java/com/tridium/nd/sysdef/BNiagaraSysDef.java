// Stand-in for the host framework's system definition of a remote station: the stations reachable through it.
package com.tridium.nd.sysdef;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraSysDef
  extends BComponent
{
  public static final Property reachableStations = newProperty(0, new BReachableStations(), null);
  public BReachableStations getReachableStations() { return (BReachableStations)get(reachableStations); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraSysDef.class);
}
