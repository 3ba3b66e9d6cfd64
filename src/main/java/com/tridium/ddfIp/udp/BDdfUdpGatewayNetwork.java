package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfCommNetwork;
import com.tridium.ddfIp.udp.comm.singleTransaction.BDdfUdpSitCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "communicator",
  type = "BValue",
  defaultValue = "new BDdfUdpSitCommunicator()",
  override = true
)
public abstract class BDdfUdpGatewayNetwork extends BDdfCommNetwork {

  @Generated
  public static final Property communicator = newProperty(0, new BDdfUdpSitCommunicator(), null);

////////////////////////////////////////////////////////////////
// BlackBox Interface
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpGatewayNetwork.class);

}
