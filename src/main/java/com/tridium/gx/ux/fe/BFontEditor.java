package com.tridium.gx.ux.fe;

import com.tridium.gx.ux.BGxJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType(agent = @AgentOn(types = { "gx:Font" }))
@NiagaraSingleton
public class BFontEditor extends BSingleton implements BIJavaScript, BIFormFactorMini, BIOffline {

  /**
   * The singleton instance.
   */
  @Generated
  public static final BFontEditor INSTANCE = new BFontEditor();

  /**
   * Get the Type of this editor.
   *
   * @return the BFontEditor type.
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFontEditor.class);

  // Protected constructor to prevent external instances
  protected BFontEditor() {
  }

  /**
   * Get the JsInfo for module with ord and build file.
   */
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

  private static final JsInfo JS_INFO =
    JsInfo.make(
      BOrd.make("module://gx/rc/fe/FontEditor.js"),
      BGxJsBuild.TYPE);
}
