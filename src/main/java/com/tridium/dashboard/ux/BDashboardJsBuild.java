package com.tridium.dashboard.ux;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * JavaScript build for dashboard, depending on the bajaui build and the dashboard CSS
 */
@NiagaraType
@NiagaraSingleton
public final class BDashboardJsBuild
    extends BJsBuild
{
  private BDashboardJsBuild() {
    super("dashboard", 
          BOrd.make("module://dashboard/rc/dashboard.built.min.js"), 
          new Type[] { BBajauiJsBuild.TYPE, BDashboardCssResource.TYPE });
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BDashboardJsBuild INSTANCE = new BDashboardJsBuild();

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDashboardJsBuild.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
