// Stand-in for the host framework's driver-toolkit discovered device.
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNDiscoveryLeaf
  extends BStruct
  implements BINDiscoveryObject
{
  public abstract TypeInfo[] getValidDatabaseTypes();
  public abstract String getDiscoveryName();
  public abstract boolean isExisting(BComponent target);
  public abstract void updateTarget(BComponent target);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDiscoveryLeaf.class);
}
