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
 * BUxSetCertificateAliasFactory defines the JavaScript information for the set certificate alias step.
 *
 */
@NiagaraType
(
  agent = @AgentOn(types = {"provisioningNiagara:SetCertificateAliasJobStep", "provisioningNiagara:SetCertificateAliasFactory"})
)
@NiagaraSingleton
public final class BUxSetCertificateAliasFactory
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
  private BUxSetCertificateAliasFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSetCertificateAliasFactory INSTANCE = new BUxSetCertificateAliasFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSetCertificateAliasFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SetCertificateAliasFactory.js"), BProvisioningNiagaraJsBuild.TYPE);

}
