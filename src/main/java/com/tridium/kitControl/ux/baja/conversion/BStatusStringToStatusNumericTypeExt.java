package com.tridium.kitControl.ux.baja.conversion;

import com.tridium.kitControl.ux.BKitControlJsBuild;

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

@NiagaraType(agent = @AgentOn(types = "kitControl:StatusStringToStatusNumeric"))
@NiagaraSingleton
public final class BStatusStringToStatusNumericTypeExt extends BBajaScriptTypeExt
{
  @Generated
  public static final BStatusStringToStatusNumericTypeExt INSTANCE = new BStatusStringToStatusNumericTypeExt();

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BStatusStringToStatusNumericTypeExt.class);

  private BStatusStringToStatusNumericTypeExt()
  {
  }

  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://kitControl/rc/baja/conversion/StatusStringToStatusNumeric.js"), BKitControlJsBuild.TYPE);
}
