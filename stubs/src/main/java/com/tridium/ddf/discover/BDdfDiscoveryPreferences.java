// Stand-in for the host's dev-driver discovery preferences.
package com.tridium.ddf.discover;

import javax.baja.sys.*;

public class BDdfDiscoveryPreferences
  extends BStruct
{
  public static final Property timeout = newProperty(0, BRelTime.makeSeconds(30), null);
  public BRelTime getTimeout() { return (BRelTime)get(timeout); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoveryPreferences.class);
}
