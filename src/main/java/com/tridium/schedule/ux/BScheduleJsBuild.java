package com.tridium.schedule.ux;

import com.tridium.gx.ux.BGxJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BScheduleJsBuild
 */
@NiagaraType
@NiagaraSingleton
public final class BScheduleJsBuild
  extends BJsBuild
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BScheduleJsBuild INSTANCE = new BScheduleJsBuild();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BScheduleJsBuild.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private BScheduleJsBuild()
  {
    super("schedule",
      BOrd.make("module://schedule/rc/schedule.built.min.js"),
      new Type[] { BGxJsBuild.TYPE, BWebEditorsJsBuild.TYPE, BScheduleCssResource.TYPE});
  }
}
