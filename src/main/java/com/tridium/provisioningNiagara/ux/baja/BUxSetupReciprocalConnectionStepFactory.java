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
 * BUxSetupReciprocalConnectionStepFactory defines the info for the JavaScript for this step.
 *
 */
@NiagaraType
(
  agent = @AgentOn(types = "provisioningNiagara:SetupReciprocalConnectionStep")
)
@NiagaraSingleton
public final class BUxSetupReciprocalConnectionStepFactory extends BSingleton implements BIUxJobStepFactory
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
  private BUxSetupReciprocalConnectionStepFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSetupReciprocalConnectionStepFactory INSTANCE = new BUxSetupReciprocalConnectionStepFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSetupReciprocalConnectionStepFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SetupReciprocalConnectionStepFactory.js"), BProvisioningNiagaraJsBuild.TYPE);
}
