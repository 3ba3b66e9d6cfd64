// Stand-in for the host framework's driver-toolkit discovered object.
package com.tridium.ndriver.discover;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINDiscoveryObject
  extends BInterface
{
  Type TYPE = Sys.loadType(BINDiscoveryObject.class);
}
