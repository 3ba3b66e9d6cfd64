package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Writes the bytes of each request to the TCP communicator's socket.
 *
 */
@NiagaraType
public class BDdfTcpTransmitter
  extends BDdfTransmitter
{
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpTransmitter.class);

 /**
  * Write the bytes through the socket manager, which connects first if need be.
  */
 public void transmitBytes(byte[] bytes)
 throws Exception
 {
  ((BDdfTcpCommunicator)this.getDdfCommunicator()).getTcpSocketManager().writeOutputStream(bytes, 0, bytes.length);
 }
}
