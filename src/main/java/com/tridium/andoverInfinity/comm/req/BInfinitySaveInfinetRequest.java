package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityAckWithData;
import com.tridium.andoverInfinity.comm.rsp.BInfinitySuccessResponse;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfCustomRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "remainingRetryCount",
  type = "int",
  defaultValue = "0",
  override = true
)
public class BInfinitySaveInfinetRequest
  extends BDdfRequest
  implements Vt100Const, RequiresNetworkAccess, BIDdfCustomRequest
{


  /**
   * Default constructor.
   */
  public BInfinitySaveInfinetRequest()
  {}

  /**
   * BIDdfRequest interface implementation.
   */
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame) throws DdfResponseException
  {
    if(network.isShouldAbortReload())
    {
      network.getLogger().info("sending reload abort");
      network.setShouldAbortReload(false);
      return new BInfinityAckWithData(String.valueOf('\u001b'));
    }

    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinitySaveInfinetRequest:processReceive(), mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 4:
        network.setBackupModeActive(false);
        return new BInfinitySuccessResponse();

      case 136:
        network.getScreen().initializeBackupBuffer();
        network.setBackupModeActive(true);
        return new BInfinityAckWithData("\r");

      case 137:
        network.setBackupModeActive(false);
        return new BInfinityAckWithData("\r");

      case 138:
        return new BInfinityAckWithData("");

      default:
        network.getLogger().severe("illegal mode on infinet save ,mode=" + cursorModes[mode]);
        network.keystrokesCommand(BString.make(String.valueOf('\u001b')));
        throw new DdfResponseException("illegal mode on infinet save ,mode=" + cursorModes[mode]);
    }
  }

  /**
    *  BIDdfRequest interface implementation.
    */
  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    StringBuffer sb = new StringBuffer();
    network.getLogger().fine("BInfinitySaveInfinetRequest:toByteArray(), mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 0 :
      case 1 :
        if(network.isConnected())
            return "\u001a".getBytes();
        else
        {
          return ("window" + network.getNetworkDevice().getUserName() + '\t').getBytes();
        }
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

    sb.append("SAVE INFINET").append('\r');
    return sb.toString().getBytes();
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
    network.setShouldAbortReload(false);
  }

  /**
    *  BIDdfRequest interface implementation.
    */
  public void processErrorResponse(DdfResponseException errorRsp)
  {
    network.getLogger().fine("BInfinitySaveInfinetRequest:processErrorResponse()");
    byte[] blobBytes  = network.getScreen().getBackupBytes();
    System.out.print(new String(blobBytes));
    network.fireBackupModeDone(BBlob.make(blobBytes));
    network.setBackupModeActive(false);
  }

  public void processLateResponse(BIDdfResponse ddfRsp)
  {
    network.fireBackupModeDone(BString.make(""));
    network.setBackupModeActive(false);

  }

  public void processResponse(BIDdfResponse ddfRsp)
  {
    byte[] blobBytes  = network.getScreen().getBackupBytes();
    network.getLogger().fine("BInfinitySaveInfinetRequest:processResponse()");
    System.out.print (new String(blobBytes));
    network.fireBackupModeDone(BBlob.make(blobBytes));
  }

  public void processTimeout()
  {
    network.getLogger().fine("BInfinitySaveInfinetRequest:processTimeout()");
    network.fireBackupModeDone(BString.make(""));
    network.setBackupModeActive(false);
  }


  BInfinityNetwork network;
  ///////////////////////////////////////////////////////////////
 // Properties
 ///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code remainingRetryCount} property.
 */
 @Generated
 public static final Property remainingRetryCount = newProperty(0, 0, null);

///////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }

/**
 * {@code BInfinitySaveInfinetRequest.TYPE}.
 */
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinitySaveInfinetRequest.class);

}
