// Stand-in for the host's dev-driver response interface.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.*;

public interface BIDdfResponse
  extends BInterface
{
  Type TYPE = Sys.loadType(BIDdfResponse.class);
}
