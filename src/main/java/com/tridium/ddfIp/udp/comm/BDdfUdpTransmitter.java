package com.tridium.ddfIp.udp.comm;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.udp.identify.BIDdfUdpDeviceId;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramPacket;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "sendToAddress",
    type = "BDdfIpAddressPort",
    defaultValue = "new BDdfIpAddressPort()",
    facets = {@Facet(value="MGR_INCLUDE")}
  ),
  @NiagaraProperty(
    name = "maxRetryCount",
    type = "int",
    defaultValue = "3",
    facets = {@Facet(value="DdfFacets.combine( MGR_INCLUDE,\n                                        BFacets.make(BFacets.MIN,BInteger.make(0)))")},
    override = true
  )
})
public class BDdfUdpTransmitter extends BDdfTransmitter
{
/*-----------------------------------------------------------------------
 ** BDdfUdpTransmitter Properties
 **-----------------------------------------------------------------------*/
  
  /*@
   * This slot stores the destination address and port for
   * Udp transmissions. It is used when the request's device id
   * does not supply a Udp address.
   */
  @Generated
  public BDdfIpAddressPort getSendToAddress() { return (BDdfIpAddressPort) get(sendToAddress); }
  @Generated
  public void setSendToAddress(BDdfIpAddressPort v) {set(sendToAddress, v, null);}
  /*@Describes and controls the sendToAddress property.@*/
  @Generated
  public static final Property sendToAddress = newProperty(0, new BDdfIpAddressPort(), MGR_INCLUDE);
  

  /*@Overrides the inherited max retry count with a minimum of zero.@*/
  @Generated
  public static final Property maxRetryCount = newProperty(0, 3,
      DdfFacets.combine(MGR_INCLUDE, BFacets.make(BFacets.MIN, BInteger.make(0))));

/*-----------------------------------------------------------------------
 ** BDdfUdpTransmitter Implementation
 **-----------------------------------------------------------------------*/

  public BDdfUdpCommunicator getUdpCommunicator()
  {
    return (BDdfUdpCommunicator) getDdfCommunicator();
  }

  public void forceTransmit(BIDdfRequest ddfRequest) throws Exception
  {
    BDdfIpAddressPort destUdpAddr = getUdpSendToAddress(ddfRequest);
    byte[] udpData = ddfRequest.toByteArray();
    if(getDdfCommunicator().getLog().isTraceOn())
      trace(udpData, destUdpAddr);
    getUdpCommunicator().getUdpTransmitSocket().send(
      new DatagramPacket(udpData, udpData.length,
        destUdpAddr.getInetAddress(), destUdpAddr.getIpPort() ) );
  }

  public BDdfIpAddressPort getUdpSendToAddress(BIDdfRequest ddfRequest)
  {
    BDdfIpAddressPort destUdpAddr = null;
    BDdfIdParams deviceIdForRequest = ddfRequest.getDeviceId();
    if(deviceIdForRequest instanceof BIDdfUdpDeviceId)
      destUdpAddr = ((BIDdfUdpDeviceId) deviceIdForRequest).getUdpAddress();
    else
      destUdpAddr = getSendToAddress();
    return destUdpAddr;
  }

  private void trace(byte[] out, BDdfIpAddressPort udpAddress)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    pw.println("TX:" + udpAddress.getIpAddress() + ':' + udpAddress.getIpPort());
    ByteArrayUtil.hexDump(pw, out, 0, out.length);
    pw.flush();
    pw.close();
    getDdfCommunicator().getLog().trace(sw.toString());
  }

  public int getTransmitFromPort()
  {
    return -1;
  }
  
  
  public static final Lexicon LEX = Lexicon.make(BDdfUdpTransmitter.class);

  // Lex Key Constants
  public static final String lexkeyRequestDoesNotSupportUdp           = "RequestDoesNotSupportUdp";
  
  // Lex Value Constants
  public static final String requestDoesNotSupportUdp = LEX.getText(lexkeyRequestDoesNotSupportUdp);  
  
/*-----------------------------------------------------------------------------
 ** Generated code, do not modify outside of define regions
 **-----------------------------------------------------------------------------*/

//region /*+------------ BEGIN BAJA AUTO GENERATED CODE -------------+*/
//@formatter:off

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpTransmitter.class);

//@formatter:on
//endregion /*+------------ END BAJA AUTO GENERATED CODE -------------+*/
  
}
