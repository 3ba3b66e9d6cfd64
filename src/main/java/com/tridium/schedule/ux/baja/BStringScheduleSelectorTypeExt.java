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
 * BStringScheduleSelectorTypeExt is a "singleton" type.
 *
 */
@NiagaraType(agent = @AgentOn(types = {"schedule:StringScheduleSelector"}))
@NiagaraSingleton
public final class BStringScheduleSelectorTypeExt
  extends BBajaScriptTypeExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BStringScheduleSelectorTypeExt INSTANCE = new BStringScheduleSelectorTypeExt();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BStringScheduleSelectorTypeExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////

  private BStringScheduleSelectorTypeExt()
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
    BOrd.make("module://schedule/rc/baja/types/StringScheduleSelector.js"),
    BScheduleJsBuild.TYPE);
}
