// Stand-in for the host framework's driver-toolkit discovered point.
package com.tridium.ndriver.discover;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNPointDiscoveryLeaf
  extends BStruct
  implements BINDiscoveryObject
{
  public abstract void updateTarget(BComponent target);
  public abstract boolean isExisting(BComponent target);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointDiscoveryLeaf.class);
}
