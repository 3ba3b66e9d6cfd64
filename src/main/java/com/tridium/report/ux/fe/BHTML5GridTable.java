/*
 * Binds report:GridTable and report:GridLabelPane to the GridTableContainer.js module of the
 * report build, for users with read permission and the maximum form factor. As in the other grid
 * factories, getJsInfo disregards its context and returns the same static JsInfo. Both target
 * types therefore render through one shared container module.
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
 * Html5 factory for BGridTable.
 *
 */
@NiagaraSingleton
@NiagaraType(
  agent = @AgentOn(
    types = 
    { 
      "report:GridTable",
      "report:GridLabelPane"
    },
    requiredPermissions = "r"
  )
)
public class BHTML5GridTable 
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax
{


////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  static public final BHTML5GridTable INSTANCE = new BHTML5GridTable();

  protected BHTML5GridTable()
  {
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHTML5GridTable.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // Each grid factory makes its own JsInfo for this same path, so renaming the container module
  // means editing all three.
  public final static JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/fe/GridTableContainer.js"),
    BReportJsBuild.TYPE);
  
}
