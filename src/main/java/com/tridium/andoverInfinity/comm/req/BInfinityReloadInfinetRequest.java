package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityReloadStartResponse;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfCustomRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  The class that represents the reload command.  The command expects a blob of data
 *  represented by the fileContents property.  The request sends the RELOAD command to the
 *  controller and opens a reader on the blob.  Once the controller enters reload mode it
 *  feeds lines from the buffer via BInfinityReloadLineRequests.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "fileContents",
  type = "BBlob",
  defaultValue = "BBlob.DEFAULT"
)
public class BInfinityReloadInfinetRequest
  extends BDdfRequest
  implements Vt100Const, RequiresNetworkAccess, BIDdfCustomRequest
{

///////////////////////////////////////////////////////////////
//  BInfinityReloadInfinetRequest
///////////////////////////////////////////////////////////////

  public BInfinityReloadInfinetRequest()
  {
  }



  /**
    *  BIDdfRequest interface implementation.
    */
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame) throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    if(network.getLogger().isLoggable(Level.FINE))
      network.getLogger().fine("BInfinitySaveInfinetRequest.processReceive, mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 140:
        return new BInfinityReloadStartResponse();

      default:
        throw new DdfResponseException("illegal mode on infinet save ,mode=" + cursorModes[mode]);
    }
  }

  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    StringBuffer sb = new StringBuffer();
    if(network.getLogger().isLoggable(Level.FINE))
      network.getLogger().fine("BInfinityReloadInfinetRequest:toByteArray(), mode=" + cursorModes[mode]);

      switch(mode)
      {
        case 0 :
        case 1 :
          if(network.isConnected())
            return "\u001a".getBytes();
          else
            return ("window" + network.getNetworkDevice().getUserName() + '\t').getBytes();

        case 3 :
        case 62 :
        case 63 :
        case 64 :
        case 65 :
        case 66 :
        case 67 :
        case 68 :
        case 69 :
        case 70 :
        case 71 :
        case 72 :
        case 73 :
        case 74 :
        case 75 :
        case 76 :
        case 77 :
        case 78 :
        case 79 :
        case 80 :
        case 81 :
        case 82 :
        case 83 :
        case 84 :
        case 85 :
        case 86 :
        case 87 :
        case 88 :
        case 89 :
        case 90 :
        case 91 :
        case 132 :
          return network.getScreen().getRecovery(mode).getBytes();
          
        case 4 :
          if(network.getScreen().isInsertMode())
          {
            sb.append("\u001bi");
            network.getScreen().resetInsertMode();
          }
          InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
          InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
          break;

        default :
          String recovery = network.getScreen().getRecovery(mode);
          sb.append(recovery);
          break;
      }

    network.setReloadModeActive(true);
    sb.append("RELOAD -o").append('\r');
    in = new BufferedReader(new InputStreamReader( new ByteArrayInputStream(getFileContents().copyBytes()) ) );
    return sb.toString().getBytes();
  }

  /**
    *  BIDdfRequest interface implementation.
   */
  public void processErrorResponse(DdfResponseException errorRsp)
  {
    network.setReloadModeActive(false);
    network.fireReloadModeDone(BString.make(errorRsp.getMessage()));
    network.getLogger().severe(errorRsp.getMessage());
  }


  public void processLateResponse(BIDdfResponse ddfRsp){}

  public void processResponse(BIDdfResponse ddfRsp)
  {
    if(network.getLogger().isLoggable(Level.FINE))
      network.getLogger().fine("BInfinityReloadInfinetRequest:processResponse is sending first line");

    try
    {
      String firstLine;
      if( (firstLine = in.readLine())!=null)
      {
        firstLine = firstLine + "\n";
        if(network.getLogger().isLoggable(Level.FINE))
          network.getLogger().fine("firstLine=" +firstLine);
        BInfinityReloadLineRequest lineReq = new BInfinityReloadLineRequest(firstLine , in);
        lineReq.setNetwork(network);
        ((BInfinityCommunicator)network.getCommunicator()).communicate(lineReq);
      }
    }catch (Exception e)
    {
      e.printStackTrace();
      network.getLogger().severe("could not read first Line of reload file ,mode="
        + cursorModes[network.getScreen().getMode()] + e);
    }
  }


  public void processTimeout()
  {
    network.setReloadModeActive(false);
    network.fireReloadModeDone(BString.make("no response to reload command"));
    network.getLogger().severe("no response to reload command");
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code fileContents} property.
 *@see #getFileContents
 *@see #setFileContents
 */
  @Generated
  public static final Property fileContents = newProperty(0, BBlob.DEFAULT, null);

  /**
   * Get the {@code fileContents} property.
   *@see #fileContents
   */
  @Generated
  public BBlob getFileContents() { return (BBlob)get(fileContents); }

  /**
   * Set the {@code fileContents} property.
   *@see #fileContents
   */
  @Generated
  public void setFileContents(BBlob v) { set(fileContents,v,null); }

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////
@Override
  @Generated
  public Type getType() { return TYPE; }
  /**
  * {@code BInfinityReloadInfinetRequest.TYPE}.
  */
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReloadInfinetRequest.class);

///////////////////////////////////////////////////////////////
//  Attributes
///////////////////////////////////////////////////////////////

/*reload draws from the fileContents blob one line at a time with an open bufferedReader*/
  BInfinityNetwork network;
  BufferedReader in;

}
