package com.tridium.control.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * JS build for this module.
 */
@NiagaraType
@NiagaraSingleton
public final class BControlJsBuild
  extends BJsBuild
{

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BControlJsBuild INSTANCE = new BControlJsBuild();
  private BControlJsBuild() { super("control", BOrd.make("module://control/rc/control.built.min.js"),
    new Type[]{ BWebEditorsJsBuild.TYPE });}
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BControlJsBuild.class);

}
