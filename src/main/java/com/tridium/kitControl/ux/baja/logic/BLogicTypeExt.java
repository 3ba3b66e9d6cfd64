package com.tridium.kitControl.ux.baja.logic;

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
    types = "kitControl:Logic"
  )
)
@NiagaraSingleton
public final class BLogicTypeExt extends BBajaScriptTypeExt
{
  @Generated
  public static final BLogicTypeExt INSTANCE = new BLogicTypeExt();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BLogicTypeExt.class);

  private BLogicTypeExt() {}

  @Override
  public JsInfo getTypeExtJs(Context context)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://kitControl/rc/baja/logic/Logic.js"),
    BKitControlJsBuild.TYPE);
}
