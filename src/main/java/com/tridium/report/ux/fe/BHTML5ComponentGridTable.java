/*
 * Attaches the shared GridTableContainer.js front end to report:ComponentGrid and
 * report:NiagaraVirtualComponentGrid for users holding read permission, in the maximum form
 * factor. The single INSTANCE returns one JsInfo fixed at class load. Changing the module ord here
 * changes it only for these two types, not for the BQL or plain grid factories that name the same
 * file separately.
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
 * Html5 factory for BComponentGrid.
 */
@NiagaraSingleton
@NiagaraType(
  agent = @AgentOn(
    types = 
    {
      "report:ComponentGrid",
      "report:NiagaraVirtualComponentGrid"
    },
    requiredPermissions = "r"
  )
)
public class BHTML5ComponentGridTable
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{


  // Protected, unlike the private constructor of BHTML5BqlGridTable, so this class can be
  // subclassed; callers use INSTANCE.
  protected BHTML5ComponentGridTable()
  {
  }

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////


  public static final BHTML5ComponentGridTable INSTANCE = new BHTML5ComponentGridTable();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHTML5ComponentGridTable.class);

////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  public final static JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://report/rc/fe/GridTableContainer.js"),
    BReportJsBuild.TYPE);
  
}
