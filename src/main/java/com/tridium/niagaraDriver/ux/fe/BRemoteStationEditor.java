package com.tridium.niagaraDriver.ux.fe;

import com.tridium.niagaraDriver.ux.BNiagaraDriverJsBuild;

import javax.baja.naming.BOrd;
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

/**
 * Singleton object representing Javascript file implementation
 */
@NiagaraSingleton
@NiagaraType
public final class BRemoteStationEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{

  @Generated
  public Type getType() { return TYPE; }

  /** Instance of BRemoteStationEditor */
  @Generated
  public static final BRemoteStationEditor INSTANCE = new BRemoteStationEditor();

  /** Type for BRemoteStationEditor */
  @Generated
  public static final Type TYPE = Sys.loadType(BRemoteStationEditor.class);

  /**
   * Private constructor
   */
  private BRemoteStationEditor() {}

  @Override
  public JsInfo getJsInfo(final Context cx)
  {
    return jsInfo;
  }

  //region JavaScript

  /**
   * JavaScript info header.
   * @see #getJsInfo(Context)
   */
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://niagaraDriver/rc/fe/RemoteStationEditor.js"), BNiagaraDriverJsBuild.TYPE);
  //endregion JavaScript
}
