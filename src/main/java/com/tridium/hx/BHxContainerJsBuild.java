package com.tridium.hx;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BHxContainerJsBuild represents the minified combined build resource for hx-container.
 */
@NiagaraType
@NiagaraSingleton
public final class BHxContainerJsBuild
  extends BJsBuild
{

  private BHxContainerJsBuild()
  {
    super("hxContainer", BOrd.make("module://hx/rc/container/hxContainer.built.min.js"), new Type[] { BWebEditorsJsBuild.TYPE });
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxContainerJsBuild.class);

  //endregion Type

  //region Instances

  @Generated
  public static final BHxContainerJsBuild INSTANCE = new BHxContainerJsBuild();

  //endregion Instances

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
