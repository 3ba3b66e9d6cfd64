// Stand-in for the host BACnet driver's points extension: submits the point discovery job, finds a proxy point by its object and property.
package javax.baja.bacnet.point;

import com.tridium.bacnet.job.BBacnetDiscoverPointsJob;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.naming.BOrd;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetPointDeviceExt
  extends BPointDeviceExt
{
  public Type getProxyExtType() { return BBacnetProxyExt.TYPE; }
  public Type getPointFolderType() { return BPointFolder.TYPE; }

  /** Starts a point discovery job on the device; returns the job's ord. */
  public BOrd doSubmitPointDiscoveryJob(BValue arg)
  {
    return new BBacnetDiscoverPointsJob((BBacnetDevice)getDevice()).submit(null);
  }

  /** The proxy point reading this property of this object, or null. */
  public BControlPoint findPoint(BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex)
  {
    for (BControlPoint p : getPoints())
    {
      if (!(p.getProxyExt() instanceof BBacnetProxyExt)) continue;
      BBacnetProxyExt x = (BBacnetProxyExt)p.getProxyExt();
      if (x.getObjectId().equals(objectId) && x.getPropertyId() == propertyId && x.getPropertyArrayIndex() == propertyArrayIndex) return p;
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointDeviceExt.class);
}
