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
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * JS for the various trigger mode types (control:IntervalTriggerMode,
 * control:DailyTriggerMode, and control:ManualTriggerMode).
 */
@NiagaraType(
  agent = @AgentOn(
    types = {
      "control:IntervalTriggerMode",
      "control:DailyTriggerMode",
      "control:ManualTriggerMode",
    }
  )
)
@NiagaraSingleton
public final class BTriggerModeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline, BIFormFactorCompact
{
  @Generated
  public static final BTriggerModeEditor INSTANCE = new BTriggerModeEditor();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTriggerModeEditor.class);

  private BTriggerModeEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx) {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://control/rc/fe/TriggerModeEditor.js"),
    BControlJsBuild.TYPE
  );
}
