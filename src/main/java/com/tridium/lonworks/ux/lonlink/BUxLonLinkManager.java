package com.tridium.lonworks.ux.lonlink;

import com.tridium.lonworks.ux.BLonworksJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The js manager view for LonNetwork and LonLinkManager.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "lonworks:LonNetwork", "lonworks:LonLinkManager" },
    requiredPermissions = "r"
  )
)
@NiagaraSingleton
public final class BUxLonLinkManager
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
 /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region /B+ Singleton
  /**
   * Get the singleton instance.
   */
  @Generated
  public static final BUxLonLinkManager INSTANCE = new BUxLonLinkManager();

  /**
   * For internal use only. Use the INSTANCE constant for singleton access.
   */
  @Generated
  private BUxLonLinkManager()
  {
  }
  //endregion /B+ Singleton

  //region /B+ Type
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BUxLonLinkManager.class);
  //endregion /B+ Type

 /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

  /**
   * The UxLonLinkManager JS is located within the lonworks module.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://lonworks/rc/wb/lonlink/UxLonLinkManager.js"), BLonworksJsBuild.TYPE);
}
