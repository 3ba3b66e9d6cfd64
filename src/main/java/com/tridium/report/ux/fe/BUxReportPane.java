/*
 * Gives report:ReportPane a bajaux JavaScript widget by returning a JsInfo for ReportPane.js in
 * the report build. Unlike the grid factories, it declares no form factor interfaces and no
 * permission requirement on its agent. Its single instance holds no state beyond that fixed module
 * reference.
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
 * The HTML rep of the ReportPane.
 */
@NiagaraSingleton
@NiagaraType(
  agent = @AgentOn(
    types = { "report:ReportPane" }
  )
)
public class BUxReportPane
  extends BSingleton
  implements BIJavaScriptWidget
{
  // Protected constructor; the static INSTANCE on the next line is the instance handed out.
  protected BUxReportPane() {}
  public static final BUxReportPane INSTANCE = new BUxReportPane();
    
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /** Return the static type instance**/
  public static final Type TYPE = Sys.loadType(BUxReportPane.class);
  
////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
////////////////////////////////////////////////////////////////

  /**
   * Return the JavaScript resources for this object.
   */
  public JsInfo getJsInfo(Context cx)
  {
    // The context is unused, so the same jsInfo is returned for every caller.
    return jsInfo;
  }
  
  public static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/fe/ReportPane.js"), 
    BReportJsBuild.TYPE);

}
