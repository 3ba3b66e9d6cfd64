package com.tridium.ccn.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy ext the PIC and FID point managers give the points they make: a CCN proxy ext whose
 * point is not forced.
 */
@NiagaraType
public class BCcnNonForcableProxy
  extends BCcnProxyExt
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnNonForcableProxy.class);
}
