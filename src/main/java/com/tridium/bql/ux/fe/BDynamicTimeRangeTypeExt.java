package com.tridium.bql.ux.fe;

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

/**
 *
 * DynamicTimeRange Type Extension
 *
 */
@NiagaraSingleton
@NiagaraType(agent = @AgentOn(types = { "bql:DynamicTimeRange" }))
public final class BDynamicTimeRangeTypeExt extends BBajaScriptTypeExt implements BIOffline
{
  @Generated
  public static final BDynamicTimeRangeTypeExt INSTANCE = new BDynamicTimeRangeTypeExt();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDynamicTimeRangeTypeExt.class);

//endregion Type

  //region Constructor

  private BDynamicTimeRangeTypeExt()
  {
  }
  //endregion Constructor

  //region BBajaScriptTypeExt

  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  private final static JsInfo jsInfo = JsInfo.make(BOrd.make("module://bql/rc/util/DynamicTimeRange.js"), BBqlJsBuild.TYPE);

  //endregion BBajaScriptTypeExt

}
