// Stand-in for the host's dev-driver ping request: which outcomes ping its sources.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

public interface BIDdfPingRequest
  extends BIDdfRequest
{
  boolean getAutoPingOk();
  boolean getAutoPingOkLate();
  boolean getAutoPingFailOnTimeout();
  boolean getAutoPingFailOnError();
  IDdfPingable[] getPingableSource();
  void setPingableSource(IDdfPingable[] src);
  Type TYPE = Sys.loadType(BIDdfPingRequest.class);
}
