// Stand-in for the host framework's connection handler to a station by host name and port.
package com.tridium.workbench.auth;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHostCnxHandler
  extends BCnxHandler
{
  public static final Property host = newProperty(0, "localhost", null);
  public String getHost() { return getString(host); }
  public void setHost(String v) { setString(host, v, null); }

  public static final Property port = newProperty(0, 4911, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public static final Property secure = newProperty(0, true, null);
  public boolean isSecure() { return getBoolean(secure); }
  public void setSecure(boolean v) { setBoolean(secure, v, null); }

  public BOrd getHostOrd() { return BOrd.make("ip:" + getHost()); }

  public BOrd toHyperlink() { return BOrd.make(getHostOrd() + "|" + (isSecure() ? "foxs" : "fox") + ":" + getPort()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostCnxHandler.class);
}
