package com.tridium.provisioningNiagara.ux.baja;

import com.tridium.provisioningNiagara.ux.BProvisioningNiagaraJsBuild;

import javax.baja.batchJob.ux.BIUxJobStepFactory;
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
 * BUxSetTlsLevelFactory defines the JavaScript information for the set TLS level step.
 *
 */
@NiagaraType
(
  agent = @AgentOn(types = "provisioningNiagara:SetTlsLevelJobStep")
)
@NiagaraSingleton
public final class BUxSetTlsLevelFactory
  extends BSingleton
  implements BIUxJobStepFactory
{

////////////////////////////////////////////////////////////////
// BIUxJobStepFactory
////////////////////////////////////////////////////////////////
  /**
   * Returns the JavaScript information.
   */
  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  private BUxSetTlsLevelFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSetTlsLevelFactory INSTANCE = new BUxSetTlsLevelFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSetTlsLevelFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SetTlsLevelFactory.js"), BProvisioningNiagaraJsBuild.TYPE);

}
