// Stand-in for the host framework's driver-toolkit points extension of a device, with point discovery.
package com.tridium.ndriver.point;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNPointDeviceExt
  extends BPointDeviceExt
{
  public static final Property discoveryPreferences = newProperty(0, new BNDiscoveryPreferences(), null);

  public abstract Type getDeviceType();

  public abstract BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointDeviceExt.class);
}
