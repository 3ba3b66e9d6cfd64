package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfDevice;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BDdfUdpDeviceBehindGateway extends BDdfDevice {

////////////////////////////////////////////////////////////////
// BlackBox Interface
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpDeviceBehindGateway.class);
}
