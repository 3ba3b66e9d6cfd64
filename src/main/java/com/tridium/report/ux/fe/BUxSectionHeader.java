/*
 * Registers a bajaux JavaScript widget on report:SectionHeader, which the browser loads as
 * SectionHeader.js from the report build. Its state is limited to the singleton instance, the
 * loaded type and one JsInfo created at class initialization.
 */
package com.tridium.report.ux.fe;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * The HTML rep of the SectionHeader.
 */
@NiagaraSingleton
@NiagaraType(
  agent = @AgentOn(
    types = { "report:SectionHeader" }
  )
)
public class BUxSectionHeader
  extends BSingleton
  implements BIJavaScriptWidget
{
  public static final BUxSectionHeader INSTANCE = new BUxSectionHeader();

  // Declared after INSTANCE, which is harmless because the constructor is empty. INSTANCE is
  // created while the class initializes, before TYPE and jsInfo are set.
  protected BUxSectionHeader() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /** Return the static type instance */
  public static final Type TYPE = Sys.loadType(BUxSectionHeader.class);
  
////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
////////////////////////////////////////////////////////////////

  /**
   * Return the JavaScript resources for this object.
   */
  public JsInfo getJsInfo(Context cx)
  {
    // Returns that same static value regardless of context.
    return jsInfo;
  }
  
  public static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/fe/SectionHeader.js"),
    BReportJsBuild.TYPE);

}
