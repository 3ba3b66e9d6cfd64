package com.tridium.kitControl.ux.baja.timer;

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

@NiagaraType(
  agent = @AgentOn(
    types = "kitControl:CurrentTime"
  )
)
@NiagaraSingleton
public final class BCurrentTimeTypeExt extends BBajaScriptTypeExt
{
  @Generated
  public static final BCurrentTimeTypeExt INSTANCE = new BCurrentTimeTypeExt();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCurrentTimeTypeExt.class);

  private BCurrentTimeTypeExt() {}

  @Override
  public JsInfo getTypeExtJs(Context context)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://kitControl/rc/baja/timer/CurrentTime.js"),
    BKitControlJsBuild.TYPE);
}
