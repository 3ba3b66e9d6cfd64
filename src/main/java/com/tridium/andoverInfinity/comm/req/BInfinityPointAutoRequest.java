package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinetDevice;
import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.BInfinityNetworkDevice;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityPointAutoResponse;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.identify.BInfinityWritePointParams;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfWriteRequest;
import com.tridium.ddf.comm.req.IDdfWritable;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends the EN (enable) command for a point and checks the echoed response.
 */
@NiagaraType
public class BInfinityPointAutoRequest
  extends BDdfWriteRequest
  implements RequiresNetworkAccess, Vt100Const
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointAutoRequest.class);

  BInfinityNetwork network;
  String enableCommandString;

////////////////////////////////////////////////////////////////
// Infinity request
////////////////////////////////////////////////////////////////
  public BIDdfResponse processReceive(IDdfDataFrame dataFrame)
    throws DdfResponseException
  {
    int mode=network.getScreen().getMode();

    network.getLogger().fine("BInfinityPointAutoRequest:processReceive(), mode="+cursorModes[mode]);

    int line=network.getScreen().getCursorLine();
    switch(mode)
    {
      case 4:
        if(network.getScreen().getTextLine(line).endsWith("R>"))
        {
          //for EN command
          {//echo processing
            BInfinityProxyExt ext = getOriginator();
            String responseLine=network.getScreen().getTextLine(line-1);

            if(responseLine.indexOf(enableCommandString)==-1)
            {
              throw new DdfResponseException("Response does not echo request:"+network.getScreen().getTextLine(line-1));
            }

            BInfinityWritePointParams writeparams = (BInfinityWritePointParams)ext.getWriteParameters();
            writeparams.disableCommandHasBeenSent=false;

            BInfinityPointAutoResponse rsp=new BInfinityPointAutoResponse();
            return rsp;
          }
        }
        else
        {
          throw new DdfResponseException("R> not found:"+network.getScreen().getTextLine(line));
        }
    }
    throw new DdfResponseException("cursor mode invalid:"+mode);
  }

  public byte[] toByteArray()
  {
    int mode=network.getScreen().getMode();
    network.getLogger().fine("BInfinityPointAutoRequest:toByteArray(), mode="+cursorModes[mode]);

    StringBuffer sb = new StringBuffer();

    switch(mode)
    {
      case 0:
      case 1:
      case 138:
      {
        if(network.isConnected())
        {
          return "\u001a".getBytes();
        }
        return ("window"+network.getNetworkDevice().getUserName()+"\t").getBytes();
      }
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
        return network.getScreen().getRecovery(mode).getBytes();

      case 4:
        //add any cursor move commands
        if(network.getScreen().isInsertMode())
        {
          sb.append("\u001bi");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(),sb);

        InfinityUtil.addChangeDeviceCommands(network.getScreen(),sb);
        break;
      default:
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
        break;
    }
//Look up the point name and the controller name of the originating proxy.

    BInfinityProxyExt updateProxy = getOriginator();
    BInfinityReadPointParams pointParams = (BInfinityReadPointParams) updateProxy.getReadParameters();
    String pointName = pointParams.getPointName();
    BInfinetDevice device = (BInfinetDevice) updateProxy.getDevice();
    BInfinityDeviceId deviceId = (BInfinityDeviceId) device.getDeviceId();


//Construct the command, terminated by a carriage return, and
//remember it for matching the echoed response.
    if (device instanceof BInfinityNetworkDevice) {
      // Use the point name directly
      //
      sb.append("EN ").append(pointName).append("\r");

      this.enableCommandString = "EN " + pointName;
    } else {
      // Prepend the target device name
      //
      sb.append("EN ").append(deviceId.getControllerName()).append(" ").append(pointName).append("\r");

      this.enableCommandString = "EN " + deviceId.getControllerName() + " " + pointName;
    }

    return sb.toString().getBytes();
  }

  private BInfinityProxyExt getOriginator()
  {
    IDdfWritable[] pointsToUpdate=getWritableSource();
    for(int i=0;i<pointsToUpdate.length;i++)
    {
      if(pointsToUpdate[i] instanceof BInfinityProxyExt)
      {
        return (BInfinityProxyExt)pointsToUpdate[i];
      }
    }

    throw new RuntimeException("not a InfinityProxyExt");
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network=network;
  }
}
