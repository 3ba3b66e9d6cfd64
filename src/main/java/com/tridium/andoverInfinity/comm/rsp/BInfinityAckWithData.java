package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfMultiFrameResponse;
import com.tridium.ddf.comm.rsp.BIDdfTransmitAckResponse;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Incomplete multi-frame response whose ACK carries the given data.
 */
@NiagaraType
public class BInfinityAckWithData extends BDdfResponse
                               implements BIDdfTransmitAckResponse,
                                          BIDdfMultiFrameResponse
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityAckWithData.class);

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public BInfinityAckWithData()
  {
    ackdata = "";
  }

  public BInfinityAckWithData(String data)
  {
    ackdata = data;
  }

  public void setAckData(String data)
  {
    ackdata = data;
  }

  public byte[] getBytes()
  {
    if (ackdata.length() == 0)
      return new byte[0];
    else
      return ackdata.getBytes();
  }

  public boolean isComplete()
  {
    return false;
  }

  private String ackdata = "";


} // end of class BInfinityAckWithData ...
