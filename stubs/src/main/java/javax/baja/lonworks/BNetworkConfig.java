// Stand-in for the host framework's LON network configuration: a device's config data, written to and read from the device.
package javax.baja.lonworks;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkConfig
  extends BComponent
{
  /** Write each LON data value here to the device through the LON network. */
  public void forceWrite()
  {
    for (BLonData d : getChildren(BLonData.class))
    {
      try { network().write(this, d.getName(), d.getByteArray()); }
      catch (Exception e) { log.severe("Cannot write " + d.getName() + ": " + e); }
    }
  }

  /** Read each LON data value here back from the device. */
  public void forceRead()
  {
    for (BLonData d : getChildren(BLonData.class))
    {
      try { d.setByteArray(network().read(this, d.getName())); }
      catch (Exception e) { log.severe("Cannot read " + d.getName() + ": " + e); }
    }
  }

  private static BLonNetwork network() { return (BLonNetwork)Sys.getService(BLonNetwork.TYPE); }

  private static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("lonworks");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNetworkConfig.class);
}
