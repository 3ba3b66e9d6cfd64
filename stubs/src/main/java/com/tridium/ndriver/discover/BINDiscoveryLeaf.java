// Stand-in for the host framework's driver-toolkit discovered leaf: what can be added to the station, by type.
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINDiscoveryLeaf
  extends BINDiscoveryObject
{
  TypeInfo[] getValidDatabaseTypes();

  Type TYPE = Sys.loadType(BINDiscoveryLeaf.class);
}
