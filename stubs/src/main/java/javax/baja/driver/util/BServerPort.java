// Stand-in for the host framework's server port value: the port a station serves a protocol on.
package javax.baja.driver.util;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BServerPort
  extends BStruct
{
  public static final Property publicServerPort = newProperty(0, 0, null);
  public int getPublicServerPort() { return getInt(publicServerPort); }
  public void setPublicServerPort(int v) { setInt(publicServerPort, v, null); }

  public BServerPort() {}

  public BServerPort(int port) { setPublicServerPort(port); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServerPort.class);
}
