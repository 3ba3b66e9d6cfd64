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
 * JS editor for control:DailyTriggerMode
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "control:DailyTriggerMode" }
  )
)
@NiagaraSingleton
public final class BDailyTriggerModeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  @Generated
  public static final BDailyTriggerModeEditor INSTANCE = new BDailyTriggerModeEditor();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDailyTriggerModeEditor.class);

  private BDailyTriggerModeEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx) {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://control/rc/fe/DailyTriggerModeEditor.js"),
    BControlJsBuild.TYPE
  );
}
