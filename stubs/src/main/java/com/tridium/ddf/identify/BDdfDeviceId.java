// Stand-in for the host's dev-driver device id: the ping request it makes.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public class BDdfDeviceId
  extends BDdfIdParams
{
  public Type getPingRequestType() { return null; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDeviceId.class);
}
