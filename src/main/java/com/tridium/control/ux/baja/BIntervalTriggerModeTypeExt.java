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
 * JS for baja.IntervalTriggerMode
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "control:IntervalTriggerMode" }
  )
)
@NiagaraSingleton
public final class BIntervalTriggerModeTypeExt
  extends BBajaScriptTypeExt
  implements BIOffline
{
  @Generated
  public static final BIntervalTriggerModeTypeExt INSTANCE = new BIntervalTriggerModeTypeExt();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BIntervalTriggerModeTypeExt.class);

  private BIntervalTriggerModeTypeExt() {}

  @Override
  public JsInfo getTypeExtJs(Context cx) {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://control/rc/baja/IntervalTriggerMode.js"),
    BControlJsBuild.TYPE
  );
}
