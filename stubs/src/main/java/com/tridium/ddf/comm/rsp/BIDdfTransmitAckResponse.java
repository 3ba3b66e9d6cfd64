// Stand-in for the host's dev-driver response whose bytes are sent back to the peer.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.*;

public interface BIDdfTransmitAckResponse
  extends BIDdfResponse
{
  byte[] getBytes();
  Type TYPE = Sys.loadType(BIDdfTransmitAckResponse.class);
}
