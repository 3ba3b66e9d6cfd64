// Stand-in for the host framework's driver-toolkit IP address (host and port) of a device.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIpAddress
  extends BAddress
{
  public static final Property host = newProperty(0, "", null);
  public String getHost() { return getString(host); }
  public void setHost(String v) { setString(host, v, null); }

  public static final Property port = newProperty(0, 0, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public BIpAddress() {}
  public BIpAddress(String host, int port) { setHost(host); setPort(port); }

  public Object getAddress() { return getHost() + ":" + getPort(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpAddress.class);
}
