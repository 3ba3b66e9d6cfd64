// Stand-in for the host BACnet driver's proxy extension: the object, property and array index it reads; no BACnet link is here, so a write fails.
package javax.baja.bacnet.point;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetProxyExt
  extends javax.baja.driver.point.BProxyExt
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  /** 85: present value. */
  public static final Property propertyId = newProperty(0, 85, null);
  public int getPropertyId() { return getInt(propertyId); }
  public void setPropertyId(int v) { setInt(propertyId, v, null); }

  /** -1: the whole property, no array index. */
  public static final Property propertyArrayIndex = newProperty(0, -1, null);
  public int getPropertyArrayIndex() { return getInt(propertyArrayIndex); }
  public void setPropertyArrayIndex(int v) { setInt(propertyArrayIndex, v, null); }

  /** The present value of a commandable object: analog, binary or multi-state output or value. */
  public boolean isPrioritizedPresentValue()
  {
    int t = getObjectId().getObjectType();
    return getPropertyId() == 85 && (t == 1 || t == 2 || t == 4 || t == 5 || t == 14 || t == 19);
  }

  public Type getDeviceExtType() { return BBacnetPointDeviceExt.TYPE; }
  public BReadWriteMode getMode() { return BReadWriteMode.readWrite; }
  public boolean write(Context cx) throws Exception { throw new java.io.IOException("No BACnet network link for " + getObjectId()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetProxyExt.class);
}
