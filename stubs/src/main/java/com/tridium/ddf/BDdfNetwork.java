// Stand-in for the host's dev-driver network base.
package com.tridium.ddf;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.*;

public abstract class BDdfNetwork
  extends BDeviceNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfNetwork.class);
}
