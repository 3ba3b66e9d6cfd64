package com.tridium.xprotect.ux;

import com.tridium.videoDriver.ux.BVideoDriverJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Camera JS Builds for RequireJS
 */
@NiagaraType
@NiagaraSingleton
public final class BXProtectJsBuild extends BJsBuild {

  private BXProtectJsBuild() {
    super("xprotect", BOrd.make("module://xprotect/rc/xprotect.built.min.js"), BVideoDriverJsBuild.TYPE, BXProtectCssResource.TYPE);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BXProtectJsBuild INSTANCE = new BXProtectJsBuild();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BXProtectJsBuild.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
