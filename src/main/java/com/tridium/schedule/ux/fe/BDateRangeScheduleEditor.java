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
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BDateRangeScheduleEditor is the JS editor agent for a DateRangeSchedule.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "schedule:DateRangeSchedule"
  )
)
@NiagaraSingleton
public final class BDateRangeScheduleEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIOffline
{
  private BDateRangeScheduleEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://schedule/rc/baja/fe/DateRangeScheduleEditor.js"), BScheduleJsBuild.TYPE);

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDateRangeScheduleEditor.class);

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BDateRangeScheduleEditor INSTANCE = new BDateRangeScheduleEditor();

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
