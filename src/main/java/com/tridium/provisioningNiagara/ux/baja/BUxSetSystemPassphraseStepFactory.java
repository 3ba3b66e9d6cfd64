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
 * BUxSetSystemPassphraseStepFactory defines the JavaScript information for the set system passphrase step.
 *
 */
@NiagaraType
(
  agent = @AgentOn(types = {"provisioningNiagara:SetSystemPassphraseJobStep", "provisioningNiagara:SetSystemPassphraseStepFactory"})
)
@NiagaraSingleton
public final class BUxSetSystemPassphraseStepFactory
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
  private BUxSetSystemPassphraseStepFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSetSystemPassphraseStepFactory INSTANCE = new BUxSetSystemPassphraseStepFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSetSystemPassphraseStepFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SetSystemPassphraseStepFactory.js"), BProvisioningNiagaraJsBuild.TYPE);

}
