// Stand-in for the host framework's driver-toolkit discovered object with its own icon.
package com.tridium.ndriver.discover;

import javax.baja.sys.BIcon;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINDiscoveryIcon
  extends BInterface
{
  BIcon getDiscoveryIcon();
  Type TYPE = Sys.loadType(BINDiscoveryIcon.class);
}
