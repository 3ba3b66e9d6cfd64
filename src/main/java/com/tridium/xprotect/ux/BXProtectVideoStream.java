package com.tridium.xprotect.ux;

import com.tridium.videoDriver.ux.BIVideoStream;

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

/**
 * Class to handle specifics of user interacting with XProtectVideoStream objects.
 */
@NiagaraType(
  agent = @AgentOn( types = {"xprotect:XProtectCamera", "nmilestone:MilestoneCamera"} )
)
@NiagaraSingleton
public class BXProtectVideoStream extends BSingleton implements BIVideoStream {

  /**
   * Creates a default instance.
   */
  protected BXProtectVideoStream() {}

  /**
   * Gets the JS info for the XProtectVideoStream.js script, which depends on the xprotect JS build.
   */
  @Override
  public JsInfo getJsInfo(Context cx) {
    return JS_INFO;
  }

  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://xprotect/rc/xprotect/XProtectVideoStream.js"), BXProtectJsBuild.TYPE);

  @Generated
  public static final BXProtectVideoStream INSTANCE = new BXProtectVideoStream();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }
  @Generated
  public static final Type TYPE = Sys.loadType(BXProtectVideoStream.class);
}
