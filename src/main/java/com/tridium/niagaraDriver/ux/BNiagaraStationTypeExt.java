package com.tridium.niagaraDriver.ux;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;

@NiagaraType(agent = @AgentOn(types = "niagaraDriver:NiagaraStation"))
@NiagaraSingleton
public final class BNiagaraStationTypeExt extends BBajaScriptTypeExt implements BIOffline
{

  private BNiagaraStationTypeExt() { super(); }

  public JsInfo getTypeExtJs(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://niagaraDriver/rc/nd/NiagaraStation.js"),
    BNiagaraDriverJsBuild.TYPE
  );

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BNiagaraStationTypeExt INSTANCE = new BNiagaraStationTypeExt();

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraStationTypeExt.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
