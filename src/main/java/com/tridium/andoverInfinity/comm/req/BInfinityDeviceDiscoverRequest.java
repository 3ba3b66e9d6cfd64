package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BInfinityTransmitter;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinityDeviceDiscoverResponse;
import com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences;
import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfDiscoveryRequest;
import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BInfinityDeviceDiscoverRequest extends BDdfDiscoveryRequest
  implements Vt100Const, RequiresNetworkAccess
{
/*-
 class BInfinityDeviceDiscoverRequest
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
    if(network.getScreen().isBell())
    {
    	getDiscoverer().getJob().log().message("received bell character, aborting");
      throw new DdfResponseException("received bell");
    }
    int mode = network.getScreen().getMode();
    
    getDiscoverer().getJob().log().message("processReceive, mode:" + cursorModes[mode]);
    
    network.getLogger().fine("BInfinityDeviceDescoverRequest:processReceive()," +
      "mode=" + cursorModes[mode]);

    switch(mode)
    {
       case 4:   //need to tell jace to display View
    	   getDiscoverer().getJob().log().message("sending View infineT controllers...");
    	   getDiscoverer().getJob().progress(10);
         return new BInfinityAckWithData("\033OSVt");
      case 17:
    	  getDiscoverer().getJob().log().message("no controllers found");
    	  getDiscoverer().getJob().progress(100);
        BInfinityDeviceDiscoverResponse emptyRsp = new BInfinityDeviceDiscoverResponse();
        return emptyRsp;
      case 33:
    	  getDiscoverer().getJob().log().message("devices found, processing...");
    	  getDiscoverer().getJob().progress(50);
        processScreenBufferForDevices(mode);
        getDiscoverer().getJob().progress(100);
        BInfinityDeviceDiscoverResponse rsp = new BInfinityDeviceDiscoverResponse();
        BInfinityDeviceDiscoveryObject[] capturedDevices = 
          devices.toArray(new BInfinityDeviceDiscoveryObject[0]);
        rsp.setDiscoveryData(capturedDevices);
        return rsp;
      default:
        throw new DdfResponseException("illegal mode for device discovery:" + mode);
    }
  }

  private void processScreenBufferForDevices(int mode)
  {
    switch(mode)
    {
      case 33:
        boolean lastPage = false;
        if(network.getLogger().isLoggable(Level.FINE)) network.getScreen().doDumpScreen();
        for(int i = 5; i < 21; i++)
        {
          String newDevice = network.getScreen().getFullLine(i).substring(1,79).trim();
          network.getLogger().fine(newDevice);
          if(newDevice.length() == 0) return;
          BInfinityDeviceDiscoveryObject newDiscovery; 
          try
          {
            newDiscovery = parseDiscoveryObject(newDevice, mode);
          }
          catch(Exception e)
          {
        	  getDiscoverer().getJob().log().message("error parsing:" + newDevice);
            continue;
          }
          boolean alreadyAdded = false;

          for(int j = 0; j < devices.size(); j++)
          {
            if(devices.get(j) instanceof BInfinityDeviceDiscoveryObject)
            {
              BInfinityDeviceDiscoveryObject alreadyDiscoveredLeaf = 
                (BInfinityDeviceDiscoveryObject)devices.get(j);
              if(newDiscovery.getControllerName().equals(
                 alreadyDiscoveredLeaf.getControllerName()))
              {
                alreadyAdded = true;
                lastPage = true;
                break;
              }
            }
          }
          if(!alreadyAdded)
          {
        	  getDiscoverer().getJob().log().message("found " + newDiscovery.getDiscoveryName() + " port=" + newDiscovery.getPort());
            devices.add(newDiscovery);
          }
          if((i == 20) && (!lastPage))
          {
        	  getDiscoverer().getJob().log().message("getting next page...");
            
        	  String pagedown = CURSOR_PAGE_DOWN;
        	  if(network.getPageUpPageDown()) pagedown = "\033[6~"; //check preferences...
        	  BDdfRawTransmitRequest req = 
              new BDdfRawTransmitRequest(pagedown.getBytes());
            BInfinityTransmitter xmitter = (BInfinityTransmitter)
              network.getDdfCommunicator().getDdfTransmitter();
            try
            {
              xmitter.forceTransmit(req);
              BInfinityDeviceDiscoveryPreferences pref = (BInfinityDeviceDiscoveryPreferences)
                network.getDiscoveryPreferences();
              Thread.sleep(pref.getDeviceDiscoveryPageTimeout().getMillis());
            }
            catch(Exception e) 
            {
              
            }
            i = 4;
          }
        } //for()
    } //switch()
  }  //processScreenBufferForDevices()
  
  private BInfinityDeviceDiscoveryObject parseDiscoveryObject(String line, int mode)
    throws Exception
  {
    StringTokenizer tokenizer = new StringTokenizer(line, " ");
    BInfinityDeviceDiscoveryObject newDevice = new BInfinityDeviceDiscoveryObject();
    newDevice.setControllerName(tokenizer.nextToken());
    newDevice.setPort(tokenizer.nextToken());
    newDevice.setModel(tokenizer.nextToken());
    newDevice.setSerialNumber(tokenizer.nextToken());
    newDevice.setId(tokenizer.nextToken());
    newDevice.setOnlineStatus(tokenizer.nextToken());
    return (newDevice);
  }


  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityDeviceDescoverRequest:toByteArray()," + cursorModes[mode]);
    StringBuffer sb = new StringBuffer();
    getDiscoverer().getJob().log().message("Starting mode is "+ cursorModes[mode]);
    switch(mode)
    {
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
      getDiscoverer().getJob().log().message("Sending recovery sequence only...");
        return network.getScreen().getRecovery(mode).getBytes();
        
      case 4:
        getDiscoverer().getJob().progress(5);
        getDiscoverer().getJob().log().message("adding cursor moves...");
        if(network.getScreen().isInsertMode())
        {
          sb.append("\033i");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
        InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
        break;
      default: //can be in some dialog box, bell dialog at least
    	  getDiscoverer().getJob().log().message("adding recovery sequence...");
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
        break;
    }
    //view the controllers
    sb.append("\033OSVt");
    return sb.toString().getBytes();
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

  private BInfinityNetwork network;

  private Vector<BInfinityDeviceDiscoveryObject> devices =
    new Vector<BInfinityDeviceDiscoveryObject>();
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoverRequest.class);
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
