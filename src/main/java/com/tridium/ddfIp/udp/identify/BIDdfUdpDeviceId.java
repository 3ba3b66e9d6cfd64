package com.tridium.ddfIp.udp.identify;

import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

public interface BIDdfUdpDeviceId extends BInterface 
{
  public BDdfIpAddressPort getUdpAddress();
  
/*-----------------------------------------------------------------------------
 ** Generated code, do not modify outside of define regions
 **-----------------------------------------------------------------------------*/

//region /*+------------ BEGIN BAJA AUTO GENERATED CODE -------------+*/
//@formatter:off

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final Type TYPE = Sys.loadType(BIDdfUdpDeviceId.class);

//@formatter:on
//endregion /*+------------ END BAJA AUTO GENERATED CODE -------------+*/

}
