/*
 * Serves as the browser-side view factory for report:BqlGrid and report:NiagaraVirtualBqlGrid,
 * offered only with read permission and only in the maximum form factor. Like
 * BHTML5ComponentGridTable and BHTML5GridTable, it resolves to GridTableContainer.js in the report
 * build. All three grid kinds therefore share one front-end container and differ only in which
 * types they attach to.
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
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * Html5 factory for BBqlGrid.
 *
 */
@NiagaraSingleton
@NiagaraType(
  agent = @AgentOn(
    types = 
    { 
      "report:BqlGrid",
      "report:NiagaraVirtualBqlGrid"
    },
    requiredPermissions = "r"
  )
)
public final class BHTML5BqlGridTable 
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax
{


////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  static public final BHTML5BqlGridTable INSTANCE = new BHTML5BqlGridTable();

  /** Private constructor */
  private BHTML5BqlGridTable()
  {
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHTML5BqlGridTable.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // Public and shared across callers. Because getJsInfo ignores its context, this one value is
  // what every request receives.
  public final static JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/fe/GridTableContainer.js"),
    BReportJsBuild.TYPE);
  
}
