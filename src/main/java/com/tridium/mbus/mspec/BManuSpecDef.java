package com.tridium.mbus.mspec;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A manufacturer-specific data definition: the elements that pick values
 * out of a meter's manufacturer-specific data.
 */
@NiagaraType
public class BManuSpecDef
  extends BComponent
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BManuSpecDef.class);
}
