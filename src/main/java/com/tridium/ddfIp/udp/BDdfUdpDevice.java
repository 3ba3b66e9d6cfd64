package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfCommDevice;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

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
  defaultValue = "new BDdfUdpCommunicator()",
  override = true
)
public abstract class BDdfUdpDevice extends BDdfCommDevice {
  @Generated
  public static final Property communicator = newProperty(0, new BDdfUdpCommunicator(), null);

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpDevice.class);
}
