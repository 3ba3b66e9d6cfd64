package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfDevice;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents the type for devices behind bridges/routers/gateways.
 *
 */
@NiagaraType
public abstract class BDdfTcpDeviceBehindGateway
  extends BDdfDevice
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpDeviceBehindGateway class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpDeviceBehindGateway.class);


}
