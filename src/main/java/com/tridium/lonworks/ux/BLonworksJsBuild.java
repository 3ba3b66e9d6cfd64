/*
 * Registers the LonWorks module's minified RequireJS build under the name "lonworks", so its
 * browser editors load from one built file.
 */
package com.tridium.lonworks.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * The LonWorks module's JS build for RequireJS: its field editors and LonLink manager.
 */
@NiagaraType
@NiagaraSingleton
public final class BLonworksJsBuild extends BJsBuild
{
  /**
   * Private, so INSTANCE is the only build object.
   */
  private BLonworksJsBuild()
  {
    super("lonworks", BOrd.make("module://lonworks/rc/lonworks.built.min.js"));
  }

  public static final BLonworksJsBuild INSTANCE = new BLonworksJsBuild();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonworksJsBuild.class);
}
