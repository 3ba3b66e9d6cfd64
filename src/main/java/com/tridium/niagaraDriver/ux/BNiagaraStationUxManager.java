package com.tridium.niagaraDriver.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BNiagaraStationUxManager is used to show network/manager pages
 *
 */
@NiagaraType(agent = @AgentOn(types =
{
  "niagaraDriver:NiagaraNetwork",
  "niagaraDriver:NiagaraStationFolder",
  "niagaraDriver:StationManager"
})
)
@NiagaraSingleton
public class BNiagaraStationUxManager extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BIOffline
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BNiagaraStationUxManager INSTANCE = new BNiagaraStationUxManager();

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraStationUxManager.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
  protected BNiagaraStationUxManager() {}

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////
  
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://niagaraDriver/rc/wb/mgr/NiagaraStationUxManager.js"),
    BNiagaraDriverJsBuild.TYPE);

}
