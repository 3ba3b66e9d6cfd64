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
 * BWeekAndDayScheduleEditor is the JS editor agent for a WeekAndDaySchedule.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "schedule:WeekAndDaySchedule"
  )
)
@NiagaraSingleton
public final class BWeekAndDayScheduleEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIOffline
{
  private BWeekAndDayScheduleEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://schedule/rc/baja/fe/WeekAndDayScheduleEditor.js"), BScheduleJsBuild.TYPE);

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWeekAndDayScheduleEditor.class);

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BWeekAndDayScheduleEditor INSTANCE = new BWeekAndDayScheduleEditor();

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
