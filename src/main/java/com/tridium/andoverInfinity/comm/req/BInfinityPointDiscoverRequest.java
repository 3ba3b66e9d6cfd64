package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BInfinityTransmitter;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinityPointDiscoverResponse;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences;
import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfDiscoveryRequest;
import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryJob;

import java.util.Vector;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovers the user points and system variables of a controller by
 * reading the View Points and View Variables screens page by page.
 */
@NiagaraType
public class BInfinityPointDiscoverRequest
  extends BDdfDiscoveryRequest
  implements Vt100Const, RequiresNetworkAccess
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoverRequest.class);

  private BInfinityNetwork network;

///////////////////////////////////////////////////////
//Point Discover request
///////////////////////////////////////////////////////


  public BIDdfResponse processReceive(IDdfDataFrame dataFrame)
    throws DdfResponseException
  {
    if (network.getScreen().isBell()) {
      getDiscoverer().getJob().log().message("received bell character, aborting");
      throw new DdfResponseException("received bell");
    }

    int mode=network.getScreen().getMode();

    getDiscoverer().getJob().log().message("processReceive, mode:"+cursorModes[mode]);

    network.getLogger().fine("BInfinityPointDiscoverRequest:processReceive(), mode="+cursorModes[mode]);

    switch(mode)
    {
      case 4:
        String actualLevel=network.getScreen().parseInfinetControllerNameFromLine1();
        BInfinityDeviceId deviceId = (BInfinityDeviceId)getDeviceId();
        String desiredLevel=deviceId.getControllerName();

        if(actualLevel==null||actualLevel.length()<=0||desiredLevel.equals(actualLevel))
        {
          getDiscoverer().getJob().log().message("sending View Points command");
          return new BInfinityAckWithData("\u001bOSVP"); //send ESCOSVP
        }
        else
        {
          getDiscoverer().getJob().log().message("adding change device command....");
          if("".equalsIgnoreCase(desiredLevel))
          {
            return new BInfinityAckWithData("CD\r");
          }
          else
          {
            return new BInfinityAckWithData("CD "+desiredLevel+"\r");
          }
        }
      case 17:
        getDiscoverer().getJob().log().message("no user points found, sending View system Variables command");
        getDiscoverer().getJob().progress(50);
        return new BInfinityAckWithData("\rVV");  //send VV
      case 24:
        getDiscoverer().getJob().log().message("User points found, processing...");
        getDiscoverer().getJob().progress(25);
        processScreenBufferForPoints(mode);
        getDiscoverer().getJob().log().message("Found "+discoveredLeaves.size()+" user points");
        getDiscoverer().getJob().progress(50);
        return new BInfinityAckWithData("\u001bOSVV");  //send ESCOSVV
      case 29:
        getDiscoverer().getJob().log().message("System Variable points found, processing...");
        getDiscoverer().getJob().progress(75);
        processScreenBufferForPoints(mode);

        BInfinityPointDiscoveryLeaf[] capturedLeaves = discoveredLeaves.toArray(new BInfinityPointDiscoveryLeaf[0]);
        BInfinityPointDiscoverResponse rsp=new BInfinityPointDiscoverResponse(capturedLeaves);

        // Log total points found
        //
        getDiscoverer().getJob().log().message("Found "+capturedLeaves.length+" total points");
        getDiscoverer().getJob().progress(100);
        return rsp;
      default:
        getDiscoverer().getJob().log().failed("illegal mode for point discovery:"+cursorModes[mode]);
        throw new DdfResponseException("illegal mode for point discovery:"+cursorModes[mode]);
    }
  }

  private Vector<BInfinityPointDiscoveryLeaf> discoveredLeaves = new Vector<BInfinityPointDiscoveryLeaf>();

  private void processScreenBufferForPoints(int mode)
  {
    switch(mode)
    {
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
        if(network.getLogger().isLoggable(Level.FINE))
        {
          network.getScreen().doDumpScreen();
        }
        //process the screen, parse every point line
        //until a line with nothing on it is found

        boolean lastPage=false;
        for(int i=5;i<21;i++)
        {
          String newPoint=network.getScreen().getFullLine(i);
          if("".equals(newPoint.substring(1,79).trim())) //entire line blank
          {
            break;
          }
          boolean alreadyAdded=false;
          BInfinityPointDiscoveryLeaf newDiscovery;
          try
          {
            newDiscovery = parseDiscoveryObject(newPoint, mode);
          } catch (Exception e) {
             getDiscoverer().getJob().log().message("error parsing:"+newPoint);
             continue;  //skip this point
          }
          for(int j=0;j<discoveredLeaves.size();j++)
          {
            BInfinityPointDiscoveryLeaf alreadyDiscoveredLeaf = discoveredLeaves.get(j);
            if(((BInfinityReadPointParams)newDiscovery.getReadParameters()).getPointName().equals(((BInfinityReadPointParams)alreadyDiscoveredLeaf.getReadParameters()).getPointName()))
            {
              alreadyAdded=true;  //point seen before, so no further page is needed
              lastPage=true;
              break; //not adding this point, just ignore
            }
          }
          if(!alreadyAdded)
          {
            discoveredLeaves.add(newDiscovery);
          }
          if(i==20 && !lastPage) //if at last line of this possible screen
          {
            getDiscoverer().getJob().log().message("getting next page...");
           String pagedown = CURSOR_PAGE_DOWN;
           if (network.getPageUpPageDown())
           {
             pagedown = "\u001b[6~";
           }
           BDdfRawTransmitRequest req = new BDdfRawTransmitRequest(pagedown.getBytes());
            BInfinityTransmitter xmitter=(BInfinityTransmitter)network.getDdfCommunicator().getDdfTransmitter();
            try
            {
              xmitter.forceTransmit(req);
              BDdfAutoDiscoveryJob autoJob=(BDdfAutoDiscoveryJob)getDiscoverer().getJob();
              BInfinityPointDiscoveryPreferences pref=(BInfinityPointDiscoveryPreferences)autoJob.getDiscoveryPreferences();
              getDiscoverer().getJob().log().message("sleeping "+pref.getPointDiscoveryPageTimeout());
              Thread.sleep(pref.getPointDiscoveryPageTimeout().getMillis());
            }
            catch (Exception e)
            {
              //ignored
            }
            i=4; //reset
          }
        }
        break;
    }
  }
  public byte[] toByteArray()
  {
    int mode=network.getScreen().getMode();
    network.getLogger().fine("BInfinityPointDiscoverRequest:toByteArray(), mode="+cursorModes[mode]);
    StringBuffer sb = new StringBuffer();

    BInfinityDeviceId deviceId = (BInfinityDeviceId)getDeviceId();
    String desiredLevel=deviceId.getControllerName();

    getDiscoverer().getJob().log().message("Starting mode is "+cursorModes[mode]);
    switch(mode)
    {
      //Just send recovery for the modes it will handle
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
        //add any cursor move commands
        if(network.getScreen().isInsertMode())
        {
          sb.append("\u001bi");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(),sb);
        break;
      default:
        getDiscoverer().getJob().log().message("adding recovery sequence...");
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
        break;
    }

    String actualLevel=network.getScreen().parseInfinetControllerNameFromLine1();
    getDiscoverer().getJob().log().message("actual level = "+actualLevel);
    getDiscoverer().getJob().log().message("desired level = "+desiredLevel);
    if(actualLevel==null)
    {
      return sb.toString().getBytes();
    }
    if(!desiredLevel.equals(actualLevel))
    {
      getDiscoverer().getJob().log().message("adding change device command....");
      if("".equals(desiredLevel))
      {
        sb.append("CD\r");
      }
      else
      {
        sb.append("CD "+desiredLevel+"\r");
      }
    }

    return sb.toString().getBytes();
  }

  public BInfinityPointDiscoveryLeaf parseDiscoveryObject(String line, int mode)
    throws Exception
  {
    System.out.println("BInfinityPointDiscoverRequest.parseDiscoveryObject");
    System.out.println("  parsing:"+line);

    String pointName;
    String pointType;
    String pointValue;
    String pointUnits;
    String pointIou;
    String pointChannel;
    String pointState;

    if(mode==24 || mode==25 || mode==26 ||
       mode==27 || mode==28)
    {
      //NAME
      pointName=line.substring(2,18).trim();

      //PNT TYPE
      pointType=line.substring(50,63).trim();

      //VALUE
      if(pointType.equals("String"))
      {
        pointValue=line.substring(19,49).trim();
        pointUnits="";
        pointIou="";
        pointChannel="";
        pointState=line.substring(70,79).trim();
      }
      else if(pointType.equals("DateTime"))
      {
        pointValue=line.substring(19,49).trim();
        pointUnits="";
        pointIou="";
        pointChannel="";
        pointState=line.substring(70,79).trim();
      }
      else
      {
        pointValue=line.substring(19,36).trim();
        pointUnits=line.substring(36,49).trim();

        //IOU
        pointIou=line.substring(64,67).trim();

        //CHANNEL
        pointChannel=line.substring(68,70).trim();

        pointState=line.substring(70,79).trim();
      }
    }
    else if(mode==29) //System Variables
    {
      //NAME
      pointName=line.substring(2,18).trim();

      //PNT TYPE
      pointType="System Var";

      //VALUE
      pointValue=line.substring(36,64).trim();
      pointUnits="";

      //IOU
      pointIou="";

      //CHANNEL
      pointChannel="";

      pointState=line.substring(70,79).trim();
    }
    else
    {
      throw new Exception("incorrect mode");
    }
    BInfinityPointDiscoveryLeaf discLeaf=new BInfinityPointDiscoveryLeaf();
    BInfinityReadPointParams params=(BInfinityReadPointParams)discLeaf.getReadParameters();
    BInfinityDiscoveryPointId id=(BInfinityDiscoveryPointId)discLeaf.getPointId();
    params.setPointName(pointName);
    id.setRawValue(pointValue);
    id.setRawPointUnits(pointUnits);
    id.setRawPointType(pointType);
    id.setRawPointChannel(pointChannel);
    id.setRawPointIou(pointIou);
    id.setRawPointState(pointState);

    return discLeaf;
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network=network;
  }
}
