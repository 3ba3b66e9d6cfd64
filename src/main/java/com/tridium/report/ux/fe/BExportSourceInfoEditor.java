/*
 * Supplies a singleton JavaScript field editor, registered as an agent on report:ExportSourceInfo,
 * that points browsers at ExportSourceInfoEditor.js within the report build. It declares itself
 * usable in the mini and compact form factors and offline. Its only behavior is handing back one
 * fixed JsInfo.
 */
package com.tridium.report.ux.fe;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * JavaScript editor for ExportSourceInfo.
 */
@NiagaraType(agent = @AgentOn(types = "report:ExportSourceInfo"))
@NiagaraSingleton
public class BExportSourceInfoEditor extends BSingleton implements BIJavaScript, BIFormFactorMini, BIOffline, BIFormFactorCompact
{
  protected BExportSourceInfoEditor()
  {
  }

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  public static final BExportSourceInfoEditor INSTANCE = new BExportSourceInfoEditor();

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    // The context is ignored, so every caller, whatever its user or locale, gets the same JS_INFO
    // object.
    return JS_INFO;
  }

  /**
   * Built once at class initialization. The second argument ties the module to the report build
   * defined in BReportJsBuild.
   */
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://report/rc/fe/ExportSourceInfoEditor.js"),
    BReportJsBuild.TYPE);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExportSourceInfoEditor.class);

}
