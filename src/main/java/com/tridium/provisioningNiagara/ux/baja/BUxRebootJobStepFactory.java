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
 * BUxRebootJobStepFactory provides the TS class to present UI of RebootJobStep
 */
@NiagaraType(agent = @AgentOn(types = { "provisioningNiagara:RebootJobStep" }))
@NiagaraSingleton
public final class BUxRebootJobStepFactory extends BSingleton implements BIUxJobStepFactory
{
  public JsInfo getJsInfo(Context cx) { return jsInfo; }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.provisioningNiagara.ux.baja.BUxRebootJobStepFactory(3570788989)2.0$ @*/

  @Generated
  public static final BUxRebootJobStepFactory INSTANCE = new BUxRebootJobStepFactory();

  //region Type

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BUxRebootJobStepFactory.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  private BUxRebootJobStepFactory() {}

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://provisioningNiagara/rc/baja/RebootJobStepFactory.js"),
    BProvisioningNiagaraJsBuild.TYPE
  );
}
