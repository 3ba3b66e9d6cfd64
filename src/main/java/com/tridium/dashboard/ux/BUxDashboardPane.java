package com.tridium.dashboard.ux;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * Dashboards Ux Agent to render a javascript widget under dashboardPane type
 *
 */
@NiagaraType(agent=@AgentOn(types={"dashboard:DashboardPane"}))
@NiagaraSingleton
public class BUxDashboardPane
    extends BSingleton
    implements BIJavaScriptWidget
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Generated
  public static final BUxDashboardPane INSTANCE = new BUxDashboardPane();
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxDashboardPane.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  protected BUxDashboardPane() {}

  @Override
  public JsInfo getJsInfo(Context cx) {
    return JS_INFO;    
  }
  
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://dashboard/rc/ux/DashboardPane.js"), 
    BDashboardJsBuild.TYPE);
  
}
