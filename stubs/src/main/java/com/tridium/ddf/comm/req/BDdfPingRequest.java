// Stand-in for the host's dev-driver ping request base: a response pings its sources ok, a timeout or error fails them.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

public abstract class BDdfPingRequest
  extends BDdfRequest
  implements BIDdfPingRequest
{
  public boolean getAutoPingOk() { return true; }
  public boolean getAutoPingOkLate() { return true; }
  public boolean getAutoPingFailOnTimeout() { return true; }
  public boolean getAutoPingFailOnError() { return true; }
  public IDdfPingable[] getPingableSource() { return pingable; }
  public void setPingableSource(IDdfPingable[] src) { pingable = src; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPingRequest.class);
  private IDdfPingable[] pingable = new IDdfPingable[0];
}
