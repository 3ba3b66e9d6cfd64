// Stand-in for the host framework's system platform service of the legacy QNX controllers.
package com.tridium.platform.qnx;

import com.tridium.platform.BSystemPlatformService;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSystemPlatformServiceQnxLegacy
  extends BSystemPlatformService
{
  public static final Property isBatteryPresent = newProperty(1, false, null);
  public boolean getIsBatteryPresent() { return getBoolean(isBatteryPresent); }
  public void setIsBatteryPresent(boolean v) { setBoolean(isBatteryPresent, v, null); }

  /** Make sure the properties were read from the platform. */
  public void checkPropertiesLoaded()
  {
    if (!loaded) { loadPlatformServiceProperties(); loaded = true; }
  }

  private boolean loaded;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformServiceQnxLegacy.class);
}
