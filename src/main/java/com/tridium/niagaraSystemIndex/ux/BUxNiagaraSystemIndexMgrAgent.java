package com.tridium.niagaraSystemIndex.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.mgr.BIJavaScriptMgrAgent;

/**
 * The Ux manager agent for NiagaraSystemIndexDeviceExt and
 * ReachableStationsSystemIndexMonitor.
 *
 * @see "module://niagaraSystemIndex/rc/fe/niagaraSystemIndexMgrAgent.js"
 */
@NiagaraType(
  agent = @AgentOn(
    types = {"niagaraSystemIndex:NiagaraSystemIndexDeviceExt",
             "niagaraSystemIndex:ReachableStationsSystemIndexMonitor"}
  )
)
@NiagaraSingleton
public class BUxNiagaraSystemIndexMgrAgent
  extends BSingleton
  implements BIJavaScriptMgrAgent, BIOffline
{
////////////////////////////////////////////////////////////////
// singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BUxNiagaraSystemIndexMgrAgent INSTANCE = new BUxNiagaraSystemIndexMgrAgent();

  /*<editor-fold defaultstate="collapsed" desc="Niagara Type">*/
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxNiagaraSystemIndexMgrAgent.class);
  /*</editor-fold>*/

  protected BUxNiagaraSystemIndexMgrAgent() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptMgrAgent
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://niagaraSystemIndex/rc/fe/niagaraSystemIndexMgrAgent.js"),
    BNiagaraSystemIndexJsBuild.TYPE);
}
