package com.tridium.hx.px;

import javax.baja.hx.px.BHxPxWidget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The hx agent of a Px shape widget: written at the widget's geometry.
 */
@NiagaraType
public abstract class BHxPxShape
  extends BHxPxWidget
{
  /**
   * A subclass that does not override getType reports this abstract base type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxShape.class);
}
