package com.tridium.ace.ux;

import com.tridium.ndriver.ux.BNPointUxManager;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * An AcePointUxManager is the JavaScript point manager view for Ace point
 * device extensions, point folders and point managers.
 */
@NiagaraType(
        agent = @AgentOn(types = {"ace:AcePointDeviceExt", "ace:AcePointFolder", "ace:AcePointManager"})
)
@NiagaraSingleton
public class BAcePointUxManager
        extends BNPointUxManager {

    /*-
  class BAcePointUxManager
  {
  }
  -*/

    @Generated
    public static final BAcePointUxManager INSTANCE = new BAcePointUxManager();

    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BAcePointUxManager.class);

    protected BAcePointUxManager() {
    }

    public JsInfo getJsInfo(Context cx) {
        return JS_INFO;
    }

    @Override
    public int hashCode() {
        return toString(null).hashCode();
    }


    private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://ace/rc/AcePointManager.js"), BAceDriverJsBuild.TYPE);
}
