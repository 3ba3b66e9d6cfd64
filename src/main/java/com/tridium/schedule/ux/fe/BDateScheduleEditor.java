package com.tridium.schedule.ux.fe;

import com.tridium.schedule.ux.BScheduleJsBuild;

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
 * BDateScheduleEditor is the JS editor agent for a DateSchedule.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "schedule:DateSchedule"
  )
)
@NiagaraSingleton
public final class BDateScheduleEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline
{
  private BDateScheduleEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://schedule/rc/baja/fe/DateScheduleEditor.js"), BScheduleJsBuild.TYPE);

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDateScheduleEditor.class);

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BDateScheduleEditor INSTANCE = new BDateScheduleEditor();

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
