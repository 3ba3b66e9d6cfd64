/*
 * Registers a singleton BajaScript type extension as an agent on report:ExportSourceInfo, so that
 * the client-side module ExportSourceInfo.js is supplied wherever that type is used from
 * JavaScript. The module is served through the report build in BReportJsBuild, which in turn
 * depends on the bajaui build and the report CSS resource.
 */
package com.tridium.report.ux.baja;

import com.tridium.report.ux.fe.BReportJsBuild;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * BajaScript type extension for ExportSourceInfo; associates the
 * JavaScript module with that type.
 */
@NiagaraType(agent = @AgentOn(types = "report:ExportSourceInfo"))
@NiagaraSingleton
public class BExportSourceInfoExt
  extends BBajaScriptTypeExt
{
////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  public static final BExportSourceInfoExt INSTANCE = new BExportSourceInfoExt();

  /**
   * Private, so INSTANCE stays the only instance. The constructor must not read jsInfo: INSTANCE
   * is created before jsInfo is initialized, so jsInfo would still be null here.
   */
  private BExportSourceInfoExt() {}

////////////////////////////////////////////////////////////////
// BBajaScriptTypeExt
////////////////////////////////////////////////////////////////
  /**
   * Return the JavaScript resources for this object.
   */
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }
  
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/baja/ExportSourceInfo.js"),
    BReportJsBuild.TYPE
  );
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExportSourceInfoExt.class);

}
