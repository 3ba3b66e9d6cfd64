package com.tridium.fox.ux;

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

@NiagaraType(
  agent = @AgentOn( types = "fox:LearnStation" )
)
@NiagaraSingleton
public class BLearnStationTypeExt
  extends BBajaScriptTypeExt
  implements BIOffline
{
  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  /* generated */
  /*@ $com.tridium.fox.ux.BLearnStationTypeExt(1448933557)1.0$ @*/

  @Generated
  public static final BLearnStationTypeExt INSTANCE = new BLearnStationTypeExt();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BLearnStationTypeExt.class);

  private BLearnStationTypeExt()
  {
  }
  /*@ $//com.tridium.fox.ux.BLearnStationTypeExt(1448933557)1.0$ @*/
/*
AUTO GENERATED - DO NOT DELETE THIS COMMENT

All facets are code generated,
do not add/rem/(re)ord manually.

<facets></facets>

AUTO GENERATED - DO NOT DELETE THIS COMMENT
*/

  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://fox/rc/baja/LearnStation.js"), BFoxJsBuild.TYPE);
}
