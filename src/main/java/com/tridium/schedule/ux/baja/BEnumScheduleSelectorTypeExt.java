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
 * BEnumScheduleSelectorTypeExt is a "singleton" type.
 *
 */
@NiagaraType(agent = @AgentOn(types = {"schedule:EnumScheduleSelector"}))
@NiagaraSingleton
public final class BEnumScheduleSelectorTypeExt
  extends BBajaScriptTypeExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BEnumScheduleSelectorTypeExt INSTANCE = new BEnumScheduleSelectorTypeExt();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BEnumScheduleSelectorTypeExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////

  private BEnumScheduleSelectorTypeExt()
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
    BOrd.make("module://schedule/rc/baja/types/EnumScheduleSelector.js"),
    BScheduleJsBuild.TYPE);
}
