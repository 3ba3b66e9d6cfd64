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
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BNiagaraScheduleImportUxManager is used to show manager pages
 *
 */
@NiagaraType(agent = @AgentOn(types =
{
  "niagaraDriver:NiagaraScheduleDeviceExt",
  "niagaraDriver:NiagaraScheduleImportManager"
})
)
@NiagaraSingleton
public final class BNiagaraScheduleImportUxManager extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BNiagaraScheduleImportUxManager INSTANCE = new BNiagaraScheduleImportUxManager();

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraScheduleImportUxManager.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BNiagaraScheduleImportUxManager() {}

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://niagaraDriver/rc/wb/mgr/NiagaraScheduleImportUxManager.js"),
    BNiagaraDriverJsBuild.TYPE);

}
