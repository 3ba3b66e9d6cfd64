package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityKeystrokeRequest extends BDdfRawTransmitRequest
{
/*-
 class BInfinityKeystrokeRequest
{
  properties
  {
  }

}

 -*/

////////////////////////////////////////////////////////////////
// BInfinityKeystrokeRequest
////////////////////////////////////////////////////////////////

  public BInfinityKeystrokeRequest()
  {

  }

  public BInfinityKeystrokeRequest(byte[] bytes)
  {
    super(bytes);
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityKeystrokeRequest.class);
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }
}
