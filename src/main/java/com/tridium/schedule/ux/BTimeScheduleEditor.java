package com.tridium.schedule.ux;

import javax.baja.naming.BOrd;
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
 * BTimeScheduleEditor is the JavaScript editor for time schedules.
 */
@NiagaraType
@NiagaraSingleton
public final class BTimeScheduleEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BTimeScheduleEditor INSTANCE = new BTimeScheduleEditor();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTimeScheduleEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private BTimeScheduleEditor()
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
    BOrd.make("module://schedule/rc/baja/fe/TimeScheduleEditor.js"),
    BScheduleJsBuild.TYPE);
}
