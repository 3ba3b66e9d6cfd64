package com.tridium.schedule.ux.fe;

import com.tridium.schedule.ux.BScheduleJsBuild;

import javax.baja.naming.BOrd;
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
 * BWeekdayScheduleEnumSetEditor is the JS Widget for inline editing a WeekdaySchedule.
 */
@NiagaraType
@NiagaraSingleton
public final class BWeekdayScheduleEnumSetEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIOffline
{
  private BWeekdayScheduleEnumSetEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://schedule/rc/baja/fe/WeekdayScheduleEnumSetEditor.js"), BScheduleJsBuild.TYPE);

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWeekdayScheduleEnumSetEditor.class);

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BWeekdayScheduleEnumSetEditor INSTANCE = new BWeekdayScheduleEnumSetEditor();

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
