// Stand-in for the host framework's driver-toolkit discovery host: a component whose discovery the manager runs.
package com.tridium.ndriver.discover;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINDiscoveryHost
  extends BInterface
{
  BOrd submitDiscoveryJob(BNDiscoveryPreferences prefs);
  BNDiscoveryPreferences getDiscoveryPreferences();
  BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;
  Type TYPE = Sys.loadType(BINDiscoveryHost.class);
}
