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
 * BUxInstallCertificateStepFactory provides the TS class for factory to present
 * UI of InstallCertificateJobStep
 *
 */
@NiagaraType(agent = @AgentOn(types = { "provisioningNiagara:InstallCertificateJobStep" }))
@NiagaraSingleton
public final class BUxInstallCertificateStepFactory extends BSingleton implements BIUxJobStepFactory
{
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

////////////////////////////////////////////////////////////////////////
//  BSingleton
////////////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.provisioningNiagara.ux.baja.BUxInstallCertificateStepFactory(218740168)2.0$ @*/

  @Generated
  public static final BUxInstallCertificateStepFactory INSTANCE = new BUxInstallCertificateStepFactory();

  //region Type

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BUxInstallCertificateStepFactory.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  private BUxInstallCertificateStepFactory() {}

////////////////////////////////////////////////////////////////
// Members
////////////////////////////////////////////////////////////////

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://provisioningNiagara/rc/baja/InstallCertificateStepFactory.js"),
    BProvisioningNiagaraJsBuild.TYPE
  );
}
