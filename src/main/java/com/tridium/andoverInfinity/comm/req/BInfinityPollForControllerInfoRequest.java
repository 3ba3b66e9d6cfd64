package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinitySuccessResponse;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.util.StringTokenizer;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityPollForControllerInfoRequest requests controller info.  This is typically the controller ID.
 *
 */

@NiagaraType
public class BInfinityPollForControllerInfoRequest extends BDdfRequest
  implements Vt100Const, RequiresNetworkAccess 
{
  /*- InfinityPollForControllerInfoRequest definitions -*/
  
  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPollForControllerInfoRequest.class);

//////////////////////////////////////////////////////////////////////////
// Construction
//////////////////////////////////////////////////////////////////////////

  /**
   * Construct a new InfinityPollForControllerInfoRequest
   */
  public BInfinityPollForControllerInfoRequest()
  {
  }
  
  /*- InfinityPollForControllerInfoRequest implementation -*/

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
    
    network.getLogger().fine("BInfinityPollForControllerInfoRequest:processReceive(), mode="+cursorModes[mode]);
    
    

    BInfinityDeviceId id = (BInfinityDeviceId)network.getNetworkDevice().getDeviceId();
    
    switch(mode)
    {
      case 34:
      { //mode for collocated controller info received
        //example response:
      	  //    System Information Summary 
      	  //    
      	  //              Name       Serial Number          Model     Status 
      	  //      ----------------------------------------------------------------------------
      	  //           CTRL-A         000000000001             IGC 
      	  //          *CTRL-B1        000000000002              AC Reset Comm Error
      	  //           CTRL-B2        000000000003              AC Fault Off-line
      	  //           CTRL-B3        000000000004              AC Reset Comm Error 
      	  //           CTRL-B4        000000000005              AC Normal 
      	  //           CTRL-B5        000000000006              AC Reset Comm Error
      	  //           CTRL-B6        000000000007              AC Reset Comm Error
      	  //           CTRL-B7        000000000008              AC Normal 
      	  //           CTRL-B8        000000000009             IGC  
      	  //    
      	  //    
      	  //    Transfer choice =_
      	  //    
      	  //    + = Status latched, * = Status not current
      	  
          //gather info for all devices, pick out the one that matches collocated name.
          for(int i = 5; i < 21; i++)
          {
            String line = network.getScreen().getFullLine(i).substring(1,79).trim();
            StringTokenizer  tok = new StringTokenizer(line);
            
            if(0 == tok.countTokens())  //skip blank lines
              continue;
            
            //each line must have at least 3 tokens to qualify
            if(3 > tok.countTokens())
              continue;
            
            String name = tok.nextToken();
            if(name.startsWith("*") || name.startsWith("+"))
              name = name.substring(1);
            //look for name = collocated name            
            if(name.equalsIgnoreCase(id.getControllerName()))
            {
              tok.nextToken();
              String idnum = tok.nextToken();
              System.out.println("found "+name+":"+idnum);
              id.setId(idnum);
              //rather than go on to the next screen, which would take extra effort, just return now
              //to bypass subsequent screen
              return new BInfinitySuccessResponse();
            }
          }
          //the controller was not found
          throw new DdfResponseException("error parsing controller info");
      }
      case 129: 
      { //mode for collocated controller info received
    	  //example response:
      //      CORE INFORMATION for controller CTRL-A  
      //    
      //          Name:      CTRL-A   
      //          Description:  No Description         
      //          Serial Number:     000000000001   
      //          Model:           IGC    (6.1.2) 03/22/02   
      //    
      //    
      //          Click OK to continue.   
      //                      R*   
      	  for(int i = 5; i < 21; i++)
          {
            String line = network.getScreen().getFullLine(i).substring(1,40).trim();
            
            if(0 == line.length())  //skip blank lines
              continue;
            
            if(line.startsWith("Name"))
            {
              StringTokenizer  tok = new StringTokenizer(line);
              tok.nextToken();
              String name = tok.nextToken();
              System.out.println(name+":"+id.getControllerName());
              if(!name.equalsIgnoreCase(id.getControllerName()))
                throw new DdfResponseException("name incorrect:"+line);
            }
            else if(line.startsWith("Description"))
            {
            	continue;
            }
            else if(line.startsWith("Serial Number"))
            {
              StringTokenizer  tok = new StringTokenizer(line);
              tok.nextToken(); //skip Serial
              tok.nextToken();
              String sn = tok.nextToken();
              System.out.println(sn);
              id.setSerialNumber(sn);
            }
            else if(line.startsWith("Model"))
            {
       	      StringTokenizer  tok = new StringTokenizer(line);
       	      tok.nextToken(); //skip Model
              String model = tok.nextToken();
              System.out.println(model);
              id.setModel(model);

              //this is the last line of info we want, quit for next screen
              return new BInfinityAckWithData("\u001bOSve");              
            }
          }
          throw new DdfResponseException("error parsing controller info");
      }
      default:
        network.getLogger().fine("error retrieving controller info, mode="+cursorModes[mode]);
        throw new DdfResponseException("error retrieving controller info, mode="+cursorModes[mode]);
    }
  }
    
  /**
   * Convert this request into a byte array payload for transport
   */
  public byte[] toByteArray() 
  {
    int mode = network.getScreen().getMode();
    
    StringBuffer sb = new StringBuffer();
    
    network.getLogger().fine("BInfinityPollForControllerInfoRequest:toByteArray(), mode="+cursorModes[mode]);
    
    switch (mode)
    {
      case 0:
      case 1:
      {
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
      {
        return network.getScreen().getRecovery(mode).getBytes();
      }
      case 4:
      {
        if (network.getScreen().isInsertMode())
        {
          sb.append("\u001bi");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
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
	
    BInfinityDeviceId id = (BInfinityDeviceId)network.getNetworkDevice().getDeviceId();
    sb.append("\u001bOSEe"+id.getControllerName()+"\r");    
    return sb.toString().getBytes();

  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

  BInfinityNetwork network;
}
