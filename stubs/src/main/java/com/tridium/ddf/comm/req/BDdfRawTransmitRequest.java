// Stand-in for the host's dev-driver raw transmit: the bytes go out and no response is awaited.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;

public class BDdfRawTransmitRequest
  extends BDdfRequest
{
  public BDdfRawTransmitRequest() { this(new byte[0]); }
  public BDdfRawTransmitRequest(byte[] bytes) { this.bytes = bytes; }
  public byte[] toByteArray() { return bytes; }
  public BIDdfResponse processReceive(IDdfDataFrame frame) { return null; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfRawTransmitRequest.class);
  private final byte[] bytes;
}
