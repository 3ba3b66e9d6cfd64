package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinitySuccessResponse;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfCustomRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import java.io.BufferedReader;
import java.io.IOException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
  ({
    @NiagaraProperty(
      name = "responseTimeout",
      type = "BRelTime",
      defaultValue = "BRelTime.make(200L)",
      override = true
    ),
  @NiagaraProperty(
    name = "remainingRetryCount",
    type = "int",
    defaultValue = "0",
    override = true
  )
  }
)
public class BInfinityReloadLineRequest
  extends BDdfRequest
  implements Vt100Const, RequiresNetworkAccess, BIDdfCustomRequest
{
  public BInfinityReloadLineRequest()
  {}

  BInfinityReloadLineRequest(String nextLine, BufferedReader in)
  {
    this.nextLine = nextLine;
    this.in=in;
  }
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame) throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinityReloadLineRequest.processReceive(), mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 4:
        return new BInfinitySuccessResponse();

      case 140:
        int lineNum = network.getScreen().getCursorLine() - 1;
        String errorLine = network.getScreen().getFullLine(lineNum);
        network.getLogger().severe(nextLine + ":" +errorLine);
        throw new DdfResponseException(nextLine + ":" +errorLine);
      default:
        network.getLogger().severe("illegal mode on infinet save ,mode=" + cursorModes[mode]);
        throw new DdfResponseException("illegal mode on infinet save ,mode=" + cursorModes[mode]);
    }
  }

  public byte[] toByteArray()
  {
    return nextLine.getBytes();
  }

  public void processErrorResponse(DdfResponseException errorRsp)
  {
    network.getLogger().severe("BInfinityReloadRequest:" + errorRsp.getMessage() );
    processTimeout();
  }

  public void processLateResponse(BIDdfResponse ddfRsp){}
  public void processResponse(BIDdfResponse ddfRsp)
  {
    System.out.println("BInfinityReloadRequest:processResponse");
      network.setReloadModeActive(false);
      network.fireReloadModeDone(BString.make("done"));
  }

  public void processTimeout()
  {
    int mode = network.getScreen().getMode();
    switch(mode)
    {
      case 4:
      System.out.println("BInfinityReloadRequest:processTimeout while CURSOR_IS_IN_COMMAND_LINE_AREA");
        network.setReloadModeActive(false);
        network.fireReloadModeDone(BString.make("done"));
        return;
    }
    String line;
    try
    {
      line = in.readLine();
    }catch (IOException e)
    {
      network.getLogger().severe("IOException reading dump file buffer");
      e.printStackTrace();
      return;
    }
    if(line == null)
    {
        network.setReloadModeActive(false);
        network.fireReloadModeDone(BString.make("done"));
    }else
    {
      BInfinityReloadLineRequest lineReq = new BInfinityReloadLineRequest( line + "\n", in);
      ((BInfinityCommunicator)network.getCommunicator()).communicate(lineReq);
    }
  }

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

  @Generated
  public static final Property responseTimeout = newProperty(0, BRelTime.make(200L), null);

  @Generated
  public static final Property remainingRetryCount = newProperty(0, 0, null);

///////////////////////////////////////////////////////////////
//  Type
///////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReloadLineRequest.class);

  /*class fields*/
  BInfinityNetwork network;
  BufferedReader in;
  String nextLine;
}
