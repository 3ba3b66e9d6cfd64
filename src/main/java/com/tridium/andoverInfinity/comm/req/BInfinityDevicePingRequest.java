package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinityPingResponse;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfPingRequest;
import com.tridium.ddf.comm.req.BIDdfCustomRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityDevicePingRequest extends BDdfPingRequest
  implements Vt100Const, RequiresNetworkAccess, BIDdfCustomRequest
{
/*-
class BInfinityDevicePingRequest
{
  properties
  {
  }

}

 -*/

////////////////////////////////////////////////////////////////
// BIDdfRequest
////////////////////////////////////////////////////////////////
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame)
    throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    
    network.getLogger().fine("BInfinityDevicePingRequest.processReceive(),mode=" + cursorModes[mode]);
    
    int line = network.getScreen().getCursorLine();
    
    String responseLine = "";
    
    switch(mode)
    {
      default:
        recoveryCount++;
        if(recoveryCount > 2)
        {
          //then blow out the screen...
          network.getScreen().clearScreenBuffer();
          throw new DdfResponseException("error, recoveryCount exceeded, resetting VT100 buffer...");
        }
        return new BInfinityAckWithData(network.getScreen().getRecovery(mode));
      case 4:
        BInfinityDeviceId networkId = (BInfinityDeviceId) network.getNetworkDevice().getDeviceId();
        String name = network.getScreen().parseNetworkControllerNameFromLine1();
        if(name != null) networkId.setControllerName(name);
        responseLine = network.getScreen().getFullLine(line-1);
        try
        {
          responseLine  = responseLine.substring(1,responseLine.length() -1).trim();
          if(responseLine.equalsIgnoreCase(ONLINE)) return new BInfinityPingResponse();
          if(responseLine.equalsIgnoreCase(OFFLINE))
            throw new DdfResponseException("Device OffLine");
        }catch(IndexOutOfBoundsException e){}
        //try cursor on last prompt line
        line = network.getScreen().findLastPromptLine();
        responseLine = network.getScreen().getFullLine(line-1);
        try
        {
          responseLine = responseLine.substring(1,responseLine.length() -1).trim();
          if(responseLine.equalsIgnoreCase(ONLINE)) return new BInfinityPingResponse();
          if(responseLine.equalsIgnoreCase(OFFLINE))
            throw new DdfResponseException("Device OffLine");
        }
        catch(IndexOutOfBoundsException e) 
        {
    
        }
        throw new DdfResponseException("error, response:" + responseLine.trim() +
           " mode:" + cursorModes[mode]);   
    }
  }
  
  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    StringBuffer sb = new StringBuffer();
    network.getLogger().fine("BInfinityDevicePingRequest:toByteArray(), mode=" +
      cursorModes[mode]);
    switch(mode)
    {
      case 0:
      case 1:
      case 138:
        if(network.isConnected()) return "\032".getBytes();
        return ("window" + "\033" + "6" +  network.getNetworkDevice().getUserName() + "\t").getBytes();
        
      case 3:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 132:
        recoveryCount++;
        return network.getScreen().getRecovery(mode).getBytes();
      case 4:
        if(!network.getScreen().integrityCheck())
          sb.append("\032");
        if(network.getScreen().isInsertMode())
        {
          sb.append("\033i");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
        InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
        //update network's controller name...
        BInfinityDeviceId networkId = (BInfinityDeviceId) network.getNetworkDevice().getDeviceId();
        String name = network.getScreen().parseNetworkControllerNameFromLine1();
        if(name != null) networkId.setControllerName(name);
        break;
      case 10:
      case 11:
        return network.getScreen().getRecovery(mode).getBytes();
        
      default:
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
        break;
    }
    BInfinityDeviceId deviceId = (BInfinityDeviceId)getDeviceId();
    //now we know what we got...do a ping command...
    sb.append("Print " );
    if(deviceId.getControllerName().length() != 0)
      sb.append(deviceId.getControllerName()).append(" ");
    sb.append("CommStatus" + "\r");
    return sb.toString().getBytes();
  }

  public void processErrorResponse(DdfResponseException errorRsp)
  {
    
  }

  public void processLateResponse(BIDdfResponse ddfRsp)
  {
    
  }

  public void processResponse(BIDdfResponse ddfRsp)
  {
    
  }

  public void processTimeout()
  {
    network.setConnected(false);
  }
  
  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

  static private String ONLINE = "OnLine";
  static private String OFFLINE = "OffLine";
  int recoveryCount = 0;
  
  BInfinityNetwork network;

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDevicePingRequest.class);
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
