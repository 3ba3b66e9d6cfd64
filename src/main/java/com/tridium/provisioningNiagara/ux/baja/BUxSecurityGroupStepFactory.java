package com.tridium.provisioningNiagara.ux.baja;

import com.tridium.provisioningNiagara.ux.BProvisioningNiagaraJsBuild;

import javax.baja.batchJob.ux.BIUxJobStepFactory;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * BUxSecurityGroupStepFactory defines the JavaScript information for the security group step.
 */
@NiagaraType
@NiagaraSingleton
public final class BUxSecurityGroupStepFactory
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
  private BUxSecurityGroupStepFactory() {}

//////////////////////////////////////////////////////////////////
// Generated Code
//////////////////////////////////////////////////////////////////
  @Generated public static final BUxSecurityGroupStepFactory INSTANCE = new BUxSecurityGroupStepFactory();
  @Generated public Type getType() { return TYPE; }
  @Generated public static final Type TYPE = Sys.loadType(BUxSecurityGroupStepFactory.class);

////////////////////////////////////////////////////////////////
// JavaScript path
////////////////////////////////////////////////////////////////
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://provisioningNiagara/rc/baja/SecurityGroupStepFactory.js"), BProvisioningNiagaraJsBuild.TYPE);

}
