package com.tridium.kitControl.ux.baja.util;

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

@NiagaraType (agent = @AgentOn (types = { "kitControl:EnumSwitch"}))
@NiagaraSingleton
public final class BEnumSwitchTypeExt extends BBajaScriptTypeExt 
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BEnumSwitchTypeExt.class);

  @Override
  public JsInfo getTypeExtJs(Context cx) { return jsInfo; }

  @Generated
  public static final BEnumSwitchTypeExt INSTANCE = new BEnumSwitchTypeExt();

  /**
   * Use {@link #INSTANCE} to access singletons.
   */
  private BEnumSwitchTypeExt() {}

  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make( "module://kitControl/rc/baja/util/EnumSwitch.js" ),
    BKitControlJsBuild.TYPE );
}
