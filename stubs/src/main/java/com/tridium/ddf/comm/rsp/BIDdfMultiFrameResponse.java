// Stand-in for the host's dev-driver response that spans frames: the transaction goes on until it is complete.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.*;

public interface BIDdfMultiFrameResponse
  extends BIDdfResponse
{
  boolean isComplete();
  Type TYPE = Sys.loadType(BIDdfMultiFrameResponse.class);
}
