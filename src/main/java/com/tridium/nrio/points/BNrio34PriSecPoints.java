package com.tridium.nrio.points;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio34PriSecPoints is the point device extension of the primary and
 * the secondary board of a Nrio34 module.
 */
@NiagaraType
public class BNrio34PriSecPoints
  extends BNrio16Points
{
  /**
   * Adds no behavior to BNrio16Points; only its type tells this extension apart.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrio34PriSecPoints.class);
}
