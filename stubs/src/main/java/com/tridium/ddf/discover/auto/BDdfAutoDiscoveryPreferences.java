// Stand-in for the host's dev-driver automatic discovery preferences: the first and last discover parameters.
package com.tridium.ddf.discover.auto;

import javax.baja.sys.*;

import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

public class BDdfAutoDiscoveryPreferences
  extends BDdfDiscoveryPreferences
{
  public static final Property retryCount = newProperty(0, 0, null);
  public int getRetryCount() { return getInt(retryCount); }
  public BIDdfDiscoverParams getMin() { return (BIDdfDiscoverParams)get("min"); }
  public BIDdfDiscoverParams getMax() { return (BIDdfDiscoverParams)get("max"); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfAutoDiscoveryPreferences.class);
}
