package com.tridium.systemIndex;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the descriptors that export or import one part of the system index; the system index
 * service keeps statistics of their executions.
 */
@NiagaraType
public abstract class BSystemIndexDescriptor
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemIndexDescriptor.class);
}
