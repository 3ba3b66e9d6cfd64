package com.tridium.nrio.types;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTriggerRateType is the remote I/O counter input's form of the on-board
 * I/O rate calculation of the same name.
 */
@NiagaraType
public class BTriggerRateType
  extends com.tridium.ndio.type.BTriggerRateType
{
  /**
   * A type of its own in this module; the rate calculation is inherited unchanged.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTriggerRateType.class);
}
