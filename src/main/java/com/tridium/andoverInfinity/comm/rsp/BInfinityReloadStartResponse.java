package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfMultiFrameResponse;
import com.tridium.ddf.comm.rsp.BIDdfTransmitAckResponse;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityReloadStartResponse extends BDdfResponse
                                          implements BIDdfTransmitAckResponse, BIDdfMultiFrameResponse
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReloadStartResponse.class);


////////////////////////////////////////////////////////////////
// BIDdfTransmitAckResponse interface
////////////////////////////////////////////////////////////////

  /**
   * Returns the ACK packet to be sent back to the device, which is empty.
   */
  public byte[] getBytes()
  {
    return new byte[0];
  }

////////////////////////////////////////////////////////////////
// BIDdfMultiFrameResponse interface
////////////////////////////////////////////////////////////////

  /**
   * Returns whether the multi-frame communication has completed. If this
   * is the only part of communication frame, then true should be returned.
   *
   * @return Whether this frame represents the complete communication.
   */
  public boolean isComplete()
  {
    return true;
  }



}
