// Stand-in for the host's dev-driver discovery leaf: its name and the types it may become.
package com.tridium.ddf.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;

public interface BIDdfDiscoveryLeaf
  extends BIDdfDiscoveryObject
{
  String getDiscoveryName();
  TypeInfo[] getValidDatabaseTypes();
  Type TYPE = Sys.loadType(BIDdfDiscoveryLeaf.class);
}
