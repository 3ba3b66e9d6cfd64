// Stand-in for the host's dev-driver request that handles its own outcome.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

public interface BIDdfCustomRequest
  extends BIDdfRequest
{
  Type TYPE = Sys.loadType(BIDdfCustomRequest.class);
}
