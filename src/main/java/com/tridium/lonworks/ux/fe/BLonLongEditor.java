package com.tridium.lonworks.ux.fe;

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
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The js editor for LonLong.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "lonworks:LonLong"
  )
)
@NiagaraSingleton
public final class BLonLongEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region /B+ Singleton
  /**
   * Get the singleton instance.
   */
  @Generated
  public static final BLonLongEditor INSTANCE = new BLonLongEditor();

  /**
   * For internal use only. Use the INSTANCE constant for singleton access.
   */
  @Generated
  private BLonLongEditor()
  {
  }
  //endregion /B+ Singleton

  //region /B+ Type
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BLonLongEditor.class);
  //endregion /B+ Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }
  /**
   * The LonLong editor JS is located within the lonworks module.
   */
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://lonworks/rc/fe/LonLongEditor.js"), BLonworksJsBuild.TYPE);
}
