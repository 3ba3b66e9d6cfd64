// Stand-in for the host's dev-driver discovered object.
package com.tridium.ddf.discover;

import javax.baja.sys.*;

public interface BIDdfDiscoveryObject
  extends BInterface
{
  Type TYPE = Sys.loadType(BIDdfDiscoveryObject.class);
}
