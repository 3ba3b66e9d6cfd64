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
 * BUxSetStationConnectionCredentialsStepFactory defines the factory for the JavaScript step that modifies the
 * credentials used for connections between stations.
 *
 */
@NiagaraType
(
  agent = @AgentOn(types = "provisioningNiagara:SetStationConnectionCredentialsStep")
)
@NiagaraSingleton
public final class BUxSetStationConnectionCredentialsStepFactory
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
  private BUxSetStationConnectionCredentialsStepFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSetStationConnectionCredentialsStepFactory INSTANCE = new BUxSetStationConnectionCredentialsStepFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSetStationConnectionCredentialsStepFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SetStationConnectionCredentialsStepFactory.js"), BProvisioningNiagaraJsBuild.TYPE);

}
