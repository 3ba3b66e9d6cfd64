// Stand-in for the host's dev-driver device that holds its own communicator (its "communicator" property).
package com.tridium.ddf;

import javax.baja.sys.*;

public abstract class BDdfCommDevice
  extends BDdfDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommDevice.class);
}
