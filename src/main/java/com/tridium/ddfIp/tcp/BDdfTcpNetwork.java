package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfNetwork;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents a DdfBus TCP/IP network.
 *
 */
@NiagaraType
public abstract class BDdfTcpNetwork
  extends BDdfNetwork
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpNetwork class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpNetwork.class);


}
