package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinetDevice;
import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.BInfinityNetworkDevice;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinityWritePointResponse;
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
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *
 * Represents a request to an Infinity controller to write a point value.
 *
 */
@NiagaraType
public class BInfinityWritePointRequest extends BDdfWriteRequest implements RequiresNetworkAccess, Vt100Const
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityWritePointRequest.class);

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  @Override
  public BIDdfResponse processReceive(IDdfDataFrame dataFrame) throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityWritePointRequest:processReceive(), mode=" + cursorModes[mode]);
    int line = network.getScreen().getCursorLine();
    switch (mode)
    {
      case 4 :
        if (network.getScreen().getTextLine(line).endsWith("R>"))
        {
          BInfinityWritePointParams writeParams =
            (BInfinityWritePointParams)getOriginator().getWriteParameters();
          if (!writeParams.disableCommandHasBeenSent
              && network.getScreen().getTextLine(line - 2).trim().indexOf(disableCommandString.trim()) != -1)
            writeParams.disableCommandHasBeenSent = true;
          if (network.getScreen().getTextLine(line - 1).trim().indexOf(setCommandString.trim()) != -1)
          {
            BInfinityWritePointResponse rsp = new BInfinityWritePointResponse();
              BStatusValue val = copyWriteValue();
              rsp.setValueWritten(val);
            return rsp;
          }
          else
          {
            throw new DdfResponseException(network.getScreen().getTextLine(line - 1));
          }
        }
        else
        {
          throw new DdfResponseException("R> not found:" + network.getScreen().getTextLine(line));
        }
      default :
        throw new DdfResponseException("cursor mode invalid:" + mode);
    }
  }

  private BInfinityProxyExt getOriginator()
  {
    IDdfWritable[] pointsToUpdate = getWritableSource();
    for (int i = 0; i < pointsToUpdate.length; i++)
      if (pointsToUpdate[i] instanceof BInfinityProxyExt)
        return (BInfinityProxyExt)pointsToUpdate[i];
    throw new RuntimeException("not a InfinityProxyExt");
  }
  
  /**
   * Returns a copy of the value being written.
   *
   * @return BStatusValue copy of the write value
   */
  private BStatusValue copyWriteValue()
  {
    if (writeValue instanceof BStatusNumeric)
      return (BStatusNumeric)writeValue.newCopy();
    else if (writeValue instanceof BStatusBoolean)
      return (BStatusBoolean)writeValue.newCopy();
    else if (writeValue instanceof BStatusEnum)
      return (BStatusEnum)writeValue.newCopy();
    else
      return (BStatusString)writeValue.newCopy();
  }

  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityWritePointRequest:toByteArray(), mode=" + cursorModes[mode]);
    StringBuffer sb = new StringBuffer();
    switch(mode)
    {
      case 4 :
        if (network.getScreen().isInsertMode())
        {
          sb.append("\u001bi"); // change to overtype
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
        InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
        break;
      case 0 :
      case 1 :
      case 138 :
        if (network.isConnected())
          return "\u001a".getBytes();
        return new StringBuffer().append("window").append(
            network.getNetworkDevice().getUserName()).append("\t").toString().getBytes();
      // these screen states are answered with the recovery keystrokes alone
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
      default :
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
    }
    BInfinityProxyExt updateProxy = getOriginator();
    BInfinityReadPointParams pointParams = (BInfinityReadPointParams)updateProxy.getReadParameters();
    String pointName = pointParams.getPointName();
    BInfinetDevice device = (BInfinetDevice)updateProxy.getDevice();
    BInfinityDeviceId deviceId = (BInfinityDeviceId)device.getDeviceId();
    String deviceName;
    if(device instanceof BInfinityNetworkDevice)
      deviceName = "";
    else
      deviceName = deviceId.getControllerName();
    writeValue = updateProxy.getWriteValue();
    String valueString = "";
    if (writeValue instanceof BStatusNumeric)
    {
      int precision = updateProxy.getPointFacets().geti("precision", 1);
      valueString = ((BStatusNumeric)writeValue).valueToString(BFacets.makeNumeric(precision));
    }
    else if (writeValue instanceof BStatusEnum)
      valueString = Integer.toString(((BStatusEnum)writeValue).getEnum().getOrdinal());
    else if (writeValue instanceof BStatusBoolean)
      valueString = ((BStatusBoolean)writeValue).getBoolean() ? "On" : "Off";
    else if (writeValue instanceof BStatusString)
      valueString = '"' + ((BStatusString)writeValue).getValue() + '"';
    
    if (valueString.length() == 0)
      throw new RuntimeException("cannot covert " + updateProxy.getDisplayName(null) + "writeValue.");

    BInfinityWritePointParams writeParams =
      (BInfinityWritePointParams)updateProxy.getWriteParameters();
    if (writeParams.needToSendDisableCommand())
    {
      StringBuilder disSb = new StringBuilder();
      disSb.append("DIS ");
      disSb.append(deviceName).append(" ");
      disSb.append(pointName).append("\r");
      disableCommandString = disSb.toString();
      sb.append(disSb);
    }
    StringBuilder setSb = new StringBuilder();
    setSb.append("SET ");
    setSb.append(deviceName).append(" ");
    setSb.append(pointName).append("=").append(valueString).append("\r");
    setCommandString = setSb.toString();
    sb.append(setSb);
    return sb.toString().getBytes();
  }

  /**
   * Sets the BInfinityNetwork instance
   *
   * @param n BInfinityNetwork
   */
  @Override
  public void setNetwork(BInfinityNetwork n)
  {
    network = n;
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  BInfinityNetwork network;
  String disableCommandString = "";
  String setCommandString;
  BStatusValue writeValue;


}
