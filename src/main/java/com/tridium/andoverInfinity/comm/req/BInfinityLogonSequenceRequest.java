package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinitySuccessResponse;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfCustomRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityLogonSequenceRequest extends BDdfRequest
  implements BIDdfCustomRequest, Vt100Const
{
/*-
 class BInfinityLogonSequenceRequest
{
  properties
  {
  }

}

 -*/

////////////////////////////////////////////////////////////////
// BInfinityLogonSequenceRequest
////////////////////////////////////////////////////////////////
  public BInfinityLogonSequenceRequest(){}
  public BInfinityLogonSequenceRequest(BInfinityNetwork net)
  {
    this.network = net;
    setResponseTimeout(BRelTime.makeSeconds(10));
  }

////////////////////////////////////////////////////////////////
// BIDdfRequest
////////////////////////////////////////////////////////////////
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame)
    throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityLogonSequenceRequest:processReceive(), mode=" +
      cursorModes[mode]);
    setResponseTimeout(BRelTime.makeSeconds(10));
    switch(mode)
    {
      case 4:
        BInfinityDeviceId networkId = (BInfinityDeviceId) network.getNetworkDevice().getDeviceId();
        String name = network.getScreen().parseNetworkControllerNameFromLine1();
        if(name != null) networkId.setControllerName(name);
        return new BInfinitySuccessResponse();
      case 10:
        return new BInfinityAckWithData(network.getScreen().getRecovery(mode));
      case 11:
        return new BInfinityAckWithData(network.getScreen().getRecovery(mode));
      default:
        throw new DdfResponseException("Invalid response");
    }
  }

  public byte[] toByteArray()
  {
    network.getLogger().fine("BInfinityLogonSequenceRequest:toByteArray()");
    return "window".getBytes();
  }

  public void processErrorResponse(DdfResponseException errorRsp)
  {
  }

  public void processLateResponse(BIDdfResponse devRsp)
  {
  }

  public void processResponse(BIDdfResponse devRsp)
  {
    network.setConnected(true);
  }

  public void processTimeout()
  {
    network.setConnected(false);
  }

  BInfinityNetwork network;

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityLogonSequenceRequest.class);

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
