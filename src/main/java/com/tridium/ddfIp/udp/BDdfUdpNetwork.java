package com.tridium.ddfIp.udp;

import com.tridium.ddf.BDdfNetwork;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BDdfUdpNetwork extends BDdfNetwork {
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpNetwork.class);
}
