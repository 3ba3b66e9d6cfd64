/*
 * Registers the video driver module's minified JavaScript bundle as a singleton build, named
 * videoDriver and located by a module ord.
 */
package com.tridium.videoDriver.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * BVideoDriverJsBuild: the video driver module's JavaScript build.
 */
@NiagaraType
@NiagaraSingleton
public final class BVideoDriverJsBuild extends BJsBuild
{
  /**
   * Private so INSTANCE stays the only build object of this type.
   */
  private BVideoDriverJsBuild()
  {
    super("videoDriver", BOrd.make("module://videoDriver/rc/videoDriver.built.min.js"));
  }

  public static final BVideoDriverJsBuild INSTANCE = new BVideoDriverJsBuild();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoDriverJsBuild.class);
}
