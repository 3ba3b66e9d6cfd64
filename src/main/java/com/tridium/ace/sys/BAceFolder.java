package com.tridium.ace.sys;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceFolder groups the components of an ACE app.
 */
@NiagaraType
public class BAceFolder
  extends BComponent
{
  /**
   * A plain BComponent, not a BAceComponent, so forceExeOrder passes through it without giving it
   * an order.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceFolder.class);
}
