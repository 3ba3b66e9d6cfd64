package com.tridium.hierarchy.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.menu.BIJavaScriptMenuAgent;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BLevelElemJavaScriptMenuAgent is the JavaScript menu agent for hierarchy:LevelElem.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:LevelElem"
  )
)
@NiagaraSingleton
@SuppressWarnings("deprecation")
public class BLevelElemJavaScriptMenuAgent
  extends BSingleton
  implements BIJavaScriptMenuAgent
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
      
  @Generated
  public static final BLevelElemJavaScriptMenuAgent INSTANCE = new BLevelElemJavaScriptMenuAgent();

////////////////////////////////////////////////////////////////
//  BIJavaScriptMenuAgent
////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

////////////////////////////////////////////////////////////////
//  Attributes
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BLevelElemJavaScriptMenuAgent.class);

////////////////////////////////////////////////////////////////
//  Construction
////////////////////////////////////////////////////////////////

  protected BLevelElemJavaScriptMenuAgent() {}

  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://hierarchy/rc/bs/levelElemMenuAgent.js"), BWebEditorsJsBuild.TYPE);

}
