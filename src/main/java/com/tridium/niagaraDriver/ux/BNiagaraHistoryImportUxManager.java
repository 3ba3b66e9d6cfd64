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
 * BNiagaraHistoryImportUxManager is used to show manager pages
 *
 */
@NiagaraType(agent = @AgentOn(types =
{
  "niagaraDriver:NiagaraHistoryDeviceExt",
  "niagaraDriver:NiagaraHistoryImportManager"
})
)
@NiagaraSingleton
public final class BNiagaraHistoryImportUxManager extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BNiagaraHistoryImportUxManager INSTANCE = new BNiagaraHistoryImportUxManager();

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraHistoryImportUxManager.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BNiagaraHistoryImportUxManager() {}

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://niagaraDriver/rc/wb/mgr/NiagaraHistoryImportUxManager.js"),
    BNiagaraDriverJsBuild.TYPE);

}
