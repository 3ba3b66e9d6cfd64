// Stand-in for the host BACnet driver's discovered log object (a history discovery's result): its object identifier.
package com.tridium.bacnet.job;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.*;

public class BDiscoveryLog
  extends BStruct
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscoveryLog.class);
}
