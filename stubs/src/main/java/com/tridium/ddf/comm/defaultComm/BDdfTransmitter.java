// Stand-in for the host's default dev-driver transmitter: bytes with no request of their own (an acknowledgement) go out as a raw transmit request.
package com.tridium.ddf.comm.defaultComm;

import javax.baja.sys.*;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;

public abstract class BDdfTransmitter
  extends com.tridium.ddf.comm.BDdfTransmitter
  implements IDdfFacetConst
{
  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }
  public void transmitBytes(byte[] bytes) throws Exception { forceTransmit(new BDdfRawTransmitRequest(bytes)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTransmitter.class);
}
