package com.tridium.ace.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.menu.BIJavaScriptMenuAgent;

/**
 * Supplies the JavaScript menu agent for Ace components.
 */
@NiagaraType(
  agent = @AgentOn( types = { "ace:AceComponent" } )
)
@NiagaraSingleton
public class BAceComponentJavaScriptMenuAgent extends BSingleton
  implements BIJavaScriptMenuAgent, BIOffline
{

  /*-
  class BAceComponentJavaScriptMenuAgent
  {
    properties
    {
    }
  }
  -*/
  
/*<editor-fold desc="Singleton">*/
  
  @Generated
  public static final BAceComponentJavaScriptMenuAgent INSTANCE = new BAceComponentJavaScriptMenuAgent();
  
  /**
   * Get the Type of this class.
   */
  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceComponentJavaScriptMenuAgent.class);
  
  protected BAceComponentJavaScriptMenuAgent()
  {
  }
  
/*</editor-fold>*/

////////////////////////////////////////////////////////////
// BIJavaScriptMenuAgent
////////////////////////////////////////////////////////////

  @Override public JsInfo getJsInfo(Context context) { return JS_INFO; }
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://ace/rc/aceComponentMenuAgent.js"), BAceDriverJsBuild.TYPE);
}
