package com.tridium.schedule.ux.baja;

import com.tridium.schedule.ux.BScheduleJsBuild;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * BControlScheduleTypeExt is a "singleton" type.
 *
 */
@NiagaraType(agent = @AgentOn(types = {"schedule:ControlSchedule"}))
@NiagaraSingleton
public class BControlScheduleTypeExt
  extends BBajaScriptTypeExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BControlScheduleTypeExt INSTANCE = new BControlScheduleTypeExt();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BControlScheduleTypeExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////

  protected BControlScheduleTypeExt()
  {
  }

  ///////////////////////////////////////////////////////////////
// BBajaScriptTypeExt
///////////////////////////////////////////////////////////////

  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://schedule/rc/baja/types/ControlSchedule.js"),
    BScheduleJsBuild.TYPE);
}
