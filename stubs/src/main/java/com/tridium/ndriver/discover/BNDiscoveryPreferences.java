// Stand-in for the host framework's driver-toolkit discovery settings.
package com.tridium.ndriver.discover;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNDiscoveryPreferences
  extends BStruct
{
  /** The type of the leaves a discovery makes. */
  public Type getDiscoveryLeafType() { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDiscoveryPreferences.class);
}
