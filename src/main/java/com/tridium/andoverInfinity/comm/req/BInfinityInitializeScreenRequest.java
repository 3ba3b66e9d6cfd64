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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityInitializeScreenRequest extends BDdfRequest
  implements BIDdfCustomRequest, Vt100Const, RequiresNetworkAccess
{
/*-
 class BInfinityInitializeScreenRequest
{
  properties
  {
  }

}

 -*/

////////////////////////////////////////////////////////////////
// BInfinityInitializeScreenRequest
////////////////////////////////////////////////////////////////

  public BInfinityInitializeScreenRequest(){}
  public BInfinityInitializeScreenRequest(BInfinityNetwork network)
  {
    this.network = network;
  }

////////////////////////////////////////////////////////////////
// RequiresNetworkAccess
////////////////////////////////////////////////////////////////
  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

////////////////////////////////////////////////////////////////
// BIDdfRequest
////////////////////////////////////////////////////////////////
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame)
    throws DdfResponseException
  {
    if(network.getScreen().isBell())
    {
      network.getLogger().fine("received bell in response to initialize request");
      return new BInfinityAckWithData("\033OS");
    }

    int cursorLine = network.getScreen().getCursorLine();
    int cursorCol =  network.getScreen().getCursorCol();
    //cursor at this position: send the recovery sequence of mode 17
    if((cursorLine == 13) && (cursorCol == 45))
      return new BInfinityAckWithData(network.getScreen().getRecovery(17));
    int mode = network.getScreen().getMode();
    
    network.getLogger().fine("BInfinityInitializeScreenRequest:processReceive, mode="+cursorModes[mode]);

    switch(mode)
    {
      case 4:
        BInfinityDeviceId networkId = (BInfinityDeviceId) network.getNetworkDevice().getDeviceId();
        String name = network.getScreen().parseNetworkControllerNameFromLine1();
        if(name != null) networkId.setControllerName(name);
        BInfinitySuccessResponse rsp = new BInfinitySuccessResponse();
        return rsp;
      default:
        return new BInfinityAckWithData(network.getScreen().getRecovery(mode));
    }
  }

  public byte[] toByteArray()
  {
    network.getLogger().fine("BInfinityInitializeScreenRequest:toByteArray()");
    return ("\r" + "\032").getBytes();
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
    network.getDdfCommunicator().communicate(
      new BInfinityLogonSequenceRequest(network));
  }

  BInfinityNetwork network;

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityInitializeScreenRequest.class);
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
