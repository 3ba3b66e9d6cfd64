package com.tridium.control.ux.baja;

import com.tridium.control.ux.BControlJsBuild;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;

/**
 * JS for baja.ManualTriggerMode
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "control:ManualTriggerMode" }
  )
)
@NiagaraSingleton
public final class BManualTriggerModeTypeExt
  extends BBajaScriptTypeExt
  implements BIOffline
{
  @Generated
  public static final BManualTriggerModeTypeExt INSTANCE = new BManualTriggerModeTypeExt();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BManualTriggerModeTypeExt.class);

  private BManualTriggerModeTypeExt() {}

  @Override
  public JsInfo getTypeExtJs(Context cx) {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://control/rc/baja/ManualTriggerMode.js"),
    BControlJsBuild.TYPE
  );
}
