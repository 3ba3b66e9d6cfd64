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
 * BUxExportCsrFactory provides the TS class for factory to present UI of ExportCsrJobStep
 *
 */
@NiagaraType(agent = @AgentOn(types =
  { "provisioningNiagara:ExportCsrJobStep", "provisioningNiagara:ExportCsrFactory" }
))
@NiagaraSingleton
public final class BUxExportCsrFactory extends BSingleton implements BIUxJobStepFactory
{
  public JsInfo getJsInfo(Context cx) { return jsInfo; }

////////////////////////////////////////////////////////////////////////
//  BSingleton
////////////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.provisioningNiagara.ux.baja.BUxExportCsrFactory(2536733504)2.0$ @*/

  @Generated
  public static final BUxExportCsrFactory INSTANCE = new BUxExportCsrFactory();

  //region Type

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BUxExportCsrFactory.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  private BUxExportCsrFactory() {}

////////////////////////////////////////////////////////////////
// Members
////////////////////////////////////////////////////////////////
  
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://provisioningNiagara/rc/baja/ExportCsrFactory.js"),
    BProvisioningNiagaraJsBuild.TYPE
  );
}
