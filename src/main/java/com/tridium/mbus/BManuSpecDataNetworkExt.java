package com.tridium.mbus;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.BComponent;

/**
 * The M-Bus network's extension that holds the manufacturer-specific data
 * definitions.
 */
@NiagaraType
public class BManuSpecDataNetworkExt
  extends BComponent
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BManuSpecDataNetworkExt.class);
}
