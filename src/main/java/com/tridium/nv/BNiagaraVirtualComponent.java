package com.tridium.nv;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

/**
 * BNiagaraVirtualComponent is the base of the components that proxy a remote station's
 * components through the Niagara virtual gateway.
 */
@NiagaraType
public class BNiagaraVirtualComponent
  extends BVirtualComponent
{
  /** The flags a virtual slot gets: it is never saved with the station. */
  public static final int NIAGARA_VIRTUAL_SLOT_FLAG = Flags.TRANSIENT;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponent.class);
}
