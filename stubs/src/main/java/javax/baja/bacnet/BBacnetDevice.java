// Stand-in for the host BACnet driver's device: its points extension; no BACnet link is here, so a ping fails.
package javax.baja.bacnet;

import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetDevice
  extends BDevice
{
  public static final Property points = newProperty(0, new BBacnetPointDeviceExt(), null);
  public BBacnetPointDeviceExt getPoints() { return (BBacnetPointDeviceExt)get(points); }

  public Type getNetworkType() { return BDeviceNetwork.TYPE; }

  public void doPing() throws Exception { throw new java.io.IOException("No BACnet network link for " + getName()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);
}
