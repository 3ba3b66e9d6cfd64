// Stand-in for the host's dev-driver serial transmitter.
package com.tridium.ddfSerial.comm;

import java.io.OutputStream;

import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfTransmitter;

public class BDdfSerialTransmitter
  extends BDdfTransmitter
{
  public BDdfSerialCommunicator getSerialCommunicator() { return (BDdfSerialCommunicator)getParent(); }

  public void transmitBytes(byte[] bytes) throws Exception
  {
    OutputStream out = getSerialCommunicator().getSerialOutputStream();
    if (out == null) throw new java.io.IOException("serial port not open");
    out.write(bytes);
    out.flush();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialTransmitter.class);
}
