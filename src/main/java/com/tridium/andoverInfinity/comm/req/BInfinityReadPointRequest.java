package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinetDevice;
import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.BInfinityNetworkDevice;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityReadPointResponse;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.identify.BInfinityPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.req.BIDdfPingRequest;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.util.StringTokenizer;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityReadPointRequest represents the read point process for Infinity devices.
 * For collocated controllers, the command will be "P <COLLOCATED_CONTROLLER_NAME> <POINT_NAME>". For
 * Infinity devices, the command will be "P <POINT_NAME>".
 *
 */
@NiagaraType
public class BInfinityReadPointRequest extends BDdfReadRequest
  implements RequiresNetworkAccess, Vt100Const, BIDdfPingRequest
{    
  /*- InfinityReadPointRequest definitions -*/
  
  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReadPointRequest.class);

//////////////////////////////////////////////////////////////////////////
// Construction
//////////////////////////////////////////////////////////////////////////

  /**
   * Default constructor
   */
  public BInfinityReadPointRequest()
  {
  }
  
  /*- InfinityReadPointRequest implemenation -*/
  /**
   * Process the incoming response
   *
   * @param iDevDataFrame an IDdfDataFrame containing the incoming response
   * @return a BIDdfResponse
   * @see com.tridium.ddf.comm.rsp.BIDdfResponse
   */

  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame) throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    
    network.getLogger().fine("BInfinityReadPointRequest:processReceive(), mode="+cursorModes[mode]);

    BInfinityReadPointResponse rsp = null;
    final int line = network.getScreen().getCursorLine();
    switch (mode)
    {
      case 4:
      {
        if(!network.getScreen().getTextLine(line).endsWith(RPROMPT))
        {
          throw new DdfResponseException("Invalid response:no R>,"+ network.getScreen().getTextLine(line));
        }
        String answer = network.getScreen().getTextLine(line - 1);
        //return a response if the sanity check pans out, otherwise store the raw answer and rethrow
        try
        {
          answer=sanityCheck(answer);
          rsp = new BInfinityReadPointResponse(answer);
          return rsp;            
        }
        catch(DdfResponseException dfe)
        {
          IDdfReadable[] pointsToUpdate = getReadableSource();

          for (int i=0;i<pointsToUpdate.length;i++)
          {
            if (pointsToUpdate[i] instanceof BInfinityProxyExt) 
            {
              BInfinityProxyExt ext = (BInfinityProxyExt)pointsToUpdate[i];
              BInfinityPointId id = (BInfinityPointId) ext.getPointId();
              id.setRawResponse(answer);
            }
          }
          
          throw dfe;
        }
      }
      default:
        throw new DdfResponseException("Invalid response:"+ network.getScreen().getTextLine(line));
    }
  }

  private String getPointName()
  {
    BInfinityReadPointParams readParams = (BInfinityReadPointParams)getReadParameters();
    return readParams.getPointName();
  }
  
  private String sanityCheck(String rspLine) throws DdfResponseException
  {
    String pointName = getPointName();
    
    // sanity check will return the string passed in, if it is suitable
    
    final int split = rspLine.indexOf(" = ");
    if(split==-1)
    {
      if(0<rspLine.trim().length())
        throw new DdfResponseException(rspLine.trim());
      else
        throw new DdfResponseException("missing =");
    }
      
    String leftSideString=rspLine.substring(0,split).trim();
    String rightSideString=rspLine.substring(split+3).trim();//+3 to skip past " = "
    
    if((0 == leftSideString.length()) || (0 == rightSideString.length()))
      throw new DdfResponseException("not enough tokens");
    
    StringTokenizer  leftSide = new StringTokenizer(leftSideString," ");
    if(leftSide.countTokens()==1)
    {
      String rspPnt = leftSide.nextToken().trim();
      if(rspPnt.equalsIgnoreCase(pointName))
        return rspLine;
      throw new DdfResponseException("response name does not equal requested name");
    }
    else if(leftSide.countTokens()==3)
    {
      String rspNet = leftSide.nextToken();
      String rspCol = leftSide.nextToken();
      String rspPnt = leftSide.nextToken().trim();
      if(rspPnt.equalsIgnoreCase(pointName))
        return rspLine;
      throw new DdfResponseException("response name does not equal requested name");
    }
    else
      throw new DdfResponseException("response not as expected:"+rspLine);
  }
  
  private BInfinityProxyExt getOriginator()
  {
    IDdfReadable[] pointsToUpdate = getReadableSource();
    for (int i=0;i<pointsToUpdate.length;i++)
    {
      if (pointsToUpdate[i] instanceof BInfinityProxyExt)
      {
        return (BInfinityProxyExt)pointsToUpdate[i];   
      }
    }
    throw new RuntimeException("readableSource does not include an InfinityProxyExt");
  }
  
  /**
   * Convert this request into a byte array payload for transport
   */
  public byte[] toByteArray() 
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityReadPointRequest:toByteArray(), mode="+cursorModes[mode]);

    StringBuffer sb = new StringBuffer();
    switch (mode)
    {
      case 0:
      case 1:
      case 138:
      {//go back to main menu if connected, otherwise log in
        if (network.isConnected())
          return "\u001a".getBytes();  
        else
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
      {//count the recovery and send the recovery keys
        recoveryCount++;
        return network.getScreen().getRecovery(mode).getBytes();
      }
      case 4: 
      {                
        //if in middle of insert, then retreat
        if (network.getScreen().isInsertMode())
        {
          sb.append("\u001bi");              
          network.getScreen().resetInsertMode();
        }
        // move cursor to correct location
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
        // change device to collocated or infinity if necessary
        InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
        break;
      }
      default:
      {
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);              
        break;
      }
    }
    
    final BInfinityReadPointParams readParams = (BInfinityReadPointParams)getReadParameters();

    final String pointName = readParams.getPointName();          
    
    // get the original ext
    BInfinityProxyExt updateProxy = getOriginator();
    
    // hack the device id cuz its here
    final BInfinetDevice device = (BInfinetDevice)updateProxy.getDevice();
    BInfinityDeviceId deviceId = (BInfinityDeviceId)getDeviceId();
    
    
    if (device instanceof BInfinityNetworkDevice)
    {
      sb.append("P ").append(pointName).append("\r");
    }
    else
    {      
      sb.append("P ").append(deviceId.getControllerName()).append(" ").append(pointName).append("\r");
    }
    
    return sb.toString().getBytes();
  }
  public boolean getAutoPingFailOnError()
  {
    return false;
  }
  
  public boolean getAutoPingFailOnTimeout()
  {
    return true;
  }

  public boolean getAutoPingOk()
  {
    return true;
  }

  public boolean getAutoPingOkLate()
  {
    return false;
  }

  public IDdfPingable[] getPingableSource() 
  {
    return pingableSource;
  }

  public void setPingableSource(IDdfPingable[] pingableSource) {
    this.pingableSource = pingableSource;
  }
  

  /*- InfinityPointReadRequest implemenation -*/
  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }
  private static String RPROMPT ="R>";
  private IDdfPingable[] pingableSource;
  int recoveryCount=0;
  BInfinityNetwork network;
}
