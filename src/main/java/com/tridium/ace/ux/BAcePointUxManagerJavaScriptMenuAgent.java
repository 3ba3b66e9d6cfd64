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
 * An AcePointUxManagerJavaScriptMenuAgent supplies the JavaScript menu agent
 * for Ace point device extensions and point folders.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {
                        "ace:AcePointDeviceExt",
                        "ace:AcePointFolder"
                }
        )
)
@NiagaraSingleton
public final class BAcePointUxManagerJavaScriptMenuAgent
        extends BSingleton
        implements BIJavaScriptMenuAgent, BIOffline {

    /*-
  class BAcePointUxManagerJavaScriptMenuAgent
  {
  }
  -*/


/*<editor-fold desc="Singleton">*/

    @Generated
    public static final BAcePointUxManagerJavaScriptMenuAgent INSTANCE = new BAcePointUxManagerJavaScriptMenuAgent();

    /**
     * Get the Type of this class.
     */
    @Generated
    @Override
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BAcePointUxManagerJavaScriptMenuAgent.class);

    private BAcePointUxManagerJavaScriptMenuAgent() {
    }

/*</editor-fold>*/



////////////////////////////////////////////////////////////
// BIJavaScriptMenuAgent
////////////////////////////////////////////////////////////

    @Override
    public JsInfo getJsInfo(Context context) { return JS_INFO; }

    private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://ace/rc/acePointManagerMenuAgent.js"), BAceDriverJsBuild.TYPE);


}
