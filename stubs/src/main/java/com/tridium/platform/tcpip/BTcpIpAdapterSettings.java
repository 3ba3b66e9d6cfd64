// Stand-in for the host platform's settings of one network adapter.
package com.tridium.platform.tcpip;

import javax.baja.sys.*;

public class BTcpIpAdapterSettings
  extends BStruct
{
  public static final Property adapterId = newProperty(0, "", null);
  public String getAdapterId() { return getString(adapterId); }
  public void setAdapterId(String v) { setString(adapterId, v, null); }

  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public static final Property ipAddress = newProperty(0, "", null);
  public String getIpAddress() { return getString(ipAddress); }
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

  public static final Property isAdapterEnabled = newProperty(0, false, null);
  public boolean getIsAdapterEnabled() { return getBoolean(isAdapterEnabled); }
  public void setIsAdapterEnabled(boolean v) { setBoolean(isAdapterEnabled, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpAdapterSettings.class);
}
