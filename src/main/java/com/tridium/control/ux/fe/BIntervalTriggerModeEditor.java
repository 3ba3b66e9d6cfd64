package com.tridium.control.ux.fe;

import com.tridium.control.ux.BControlJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * JS editor for control:IntervalTriggerMode
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "control:IntervalTriggerMode" }
  )
)
@NiagaraSingleton
public final class BIntervalTriggerModeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  @Generated
  public static final BIntervalTriggerModeEditor INSTANCE = new BIntervalTriggerModeEditor();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BIntervalTriggerModeEditor.class);

  private BIntervalTriggerModeEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx) {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://control/rc/fe/IntervalTriggerModeEditor.js"),
    BControlJsBuild.TYPE
  );
}
