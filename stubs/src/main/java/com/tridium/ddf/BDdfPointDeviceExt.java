// Stand-in for the host's dev-driver point device extension.
package com.tridium.ddf;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.*;

public abstract class BDdfPointDeviceExt
  extends BPointDeviceExt
{
  public abstract Type getDeviceType();

  /** The point discovery's preferences, where the extension declares them. */
  public com.tridium.ddf.discover.BDdfDiscoveryPreferences getDiscoveryPreferences() { return (com.tridium.ddf.discover.BDdfDiscoveryPreferences)get("discoveryPreferences"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPointDeviceExt.class);
}
