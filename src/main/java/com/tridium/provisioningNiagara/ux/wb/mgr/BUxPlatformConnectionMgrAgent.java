package com.tridium.provisioningNiagara.ux.wb.mgr;

import com.tridium.provisioningNiagara.ux.BProvisioningNiagaraJsBuild;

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
 * JavaScript manager agent on provisioningNiagara:PlatformConnection.
 */
@NiagaraType(
        agent = @AgentOn(types = { "provisioningNiagara:PlatformConnection"})
)
@NiagaraSingleton
@SuppressWarnings("unused")
public class BUxPlatformConnectionMgrAgent extends BSingleton implements BIJavaScriptMgrAgent, BIOffline
{
  @Generated
  public static final BUxPlatformConnectionMgrAgent INSTANCE = new BUxPlatformConnectionMgrAgent();

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BUxPlatformConnectionMgrAgent.class);

//////////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////////////

  protected BUxPlatformConnectionMgrAgent()
  {
  }

//------------------------------------------------------------
// BIJavaScriptMgrAgent
//------------------------------------------------------------

  /**
   * Get the javascript info which will be synchronized to the client.
   */
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/wb/mgr/platformConnectionMgrAgent.js"), BProvisioningNiagaraJsBuild.TYPE);
} // BUxPlatformConnectionMgrAgent
