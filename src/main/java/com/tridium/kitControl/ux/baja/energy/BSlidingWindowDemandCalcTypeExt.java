package com.tridium.kitControl.ux.baja.energy;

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

@NiagaraType(agent = @AgentOn(types = "kitControl:SlidingWindowDemandCalc"))
@NiagaraSingleton
public final class BSlidingWindowDemandCalcTypeExt
    extends BBajaScriptTypeExt
{
  @Generated
  public static final BSlidingWindowDemandCalcTypeExt INSTANCE = new BSlidingWindowDemandCalcTypeExt();

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSlidingWindowDemandCalcTypeExt.class);

  private BSlidingWindowDemandCalcTypeExt()
  {
  }

  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://kitControl/rc/baja/energy/SlidingWindowDemandCalc.js"),
                BKitControlJsBuild.TYPE);
}
