package com.tridium.xprotect.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * BXProtectCssResource is used as single source for web resource xprotect.css
 */
@NiagaraType
@NiagaraSingleton
public final class BXProtectCssResource extends BCssResource {

  private BXProtectCssResource() {
    super(new BOrd[]{BOrd.make("module://xprotect/rc/xprotect.css")});
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final BXProtectCssResource INSTANCE = new BXProtectCssResource();

  @Generated
  public static final Type TYPE = Sys.loadType(BXProtectCssResource.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
