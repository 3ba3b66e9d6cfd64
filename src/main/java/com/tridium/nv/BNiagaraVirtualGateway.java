package com.tridium.nv;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualGateway;

/**
 * BNiagaraVirtualGateway is the gateway below which the virtual components of one remote
 * station live; its station adapter carries their calls to that station.
 */
@NiagaraType
public abstract class BNiagaraVirtualGateway
  extends BVirtualGateway
{
  /**
   * Each concrete gateway supplies the station adapter that its virtual components use.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualGateway.class);

  /** The link to the remote station. */
  public abstract INiagaraVirtualCommsAdapter getStationAdapter();
}
