// Stand-in for the host's dev-driver transmitter: writes a request's bytes to the communicator's output.
package com.tridium.ddf.comm;

import javax.baja.sys.*;

import com.tridium.ddf.comm.req.BIDdfRequest;

public abstract class BDdfTransmitter
  extends BComponent
{
  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }

  /** Send the request's bytes now. */
  public void forceTransmit(BIDdfRequest req) throws Exception { transmitBytes(req.toByteArray()); }

  public abstract void transmitBytes(byte[] bytes) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfTransmitter.class);
}
