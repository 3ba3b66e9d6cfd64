// Stand-in for the host framework's LON network comm settings: the name of the local adapter.
package javax.baja.lonworks;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonCommConfig
  extends BStruct
{
  public static final Property deviceName = newProperty(0, "LON1", null);
  public String getDeviceName() { return getString(deviceName); }
  public void setDeviceName(String v) { setString(deviceName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonCommConfig.class);
}
