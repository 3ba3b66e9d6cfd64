package com.tridium.gx.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * JS build for the gx module.
 */
@NiagaraType
@NiagaraSingleton
public final class BGxJsBuild
  extends BJsBuild
{
  @Generated
  public static final BGxJsBuild INSTANCE = new BGxJsBuild();
  private BGxJsBuild() { super("gx", BOrd.make("module://gx/rc/gx.built.min.js"),
    new Type[]{ BWebEditorsJsBuild.TYPE });}
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGxJsBuild.class);
}
