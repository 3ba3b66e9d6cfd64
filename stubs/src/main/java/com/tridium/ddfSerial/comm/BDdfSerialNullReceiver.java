// Stand-in for the host's dev-driver serial receiver with no framing of its own: each byte read is a frame.
package com.tridium.ddfSerial.comm;

import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfReceiver;
import com.tridium.ddf.comm.IDdfDataFrame;

public class BDdfSerialNullReceiver
  extends BDdfReceiver
{
  public BDdfSerialCommunicator getSerialCommunicator() { return (BDdfSerialCommunicator)getParent(); }

  protected IDdfDataFrame doReceiveFrame() throws Exception
  {
    resetReceiveBuffer();
    int b;
    while ((b = getSerialCommunicator().getSerialInputStream().read()) == -1) {}
    getInternalBuffer().write(b);
    return getInternalBuffer();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialNullReceiver.class);
}
