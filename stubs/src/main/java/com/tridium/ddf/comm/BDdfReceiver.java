// Stand-in for the host's dev-driver receiver: fills its buffer with one frame per call.
package com.tridium.ddf.comm;

import javax.baja.sys.*;

public abstract class BDdfReceiver
  extends BComponent
{
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(5), null);
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  public BDdfCommunicator getDdfCommunicator() { return (BDdfCommunicator)getParent(); }

  /** Receive one frame. */
  public IDdfDataFrame receiveFrame() throws Exception { return doReceiveFrame(); }

  protected abstract IDdfDataFrame doReceiveFrame() throws Exception;

  public DdfDataFrame getInternalBuffer() { return buffer; }
  public void resetReceiveBuffer() { buffer.reset(); }
  public void resetStatistics() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReceiver.class);

  private final DdfDataFrame buffer = new DdfDataFrame();
}
