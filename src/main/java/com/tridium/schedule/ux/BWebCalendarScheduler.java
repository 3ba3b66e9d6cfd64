package com.tridium.schedule.ux;

import com.tridium.schedule.BIWebScheduler;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BWebCalendarScheduler is a "singleton" type.
 *
 */
@NiagaraType(agent = @AgentOn(types = {"schedule:CalendarSchedule", "schedule:CalendarScheduler", "niagaraVirtual:NiagaraVirtualCalendarSchedule"}, requiredPermissions = "r"))
@NiagaraSingleton
public class BWebCalendarScheduler
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BIOffline, BIWebScheduler
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BWebCalendarScheduler INSTANCE = new BWebCalendarScheduler();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWebCalendarScheduler.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////

  protected BWebCalendarScheduler()
  {
  }

  ///////////////////////////////////////////////////////////////
// BIJavaScript
///////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://schedule/rc/fe/CalendarScheduler.js"),
    BScheduleJsBuild.TYPE);
}
