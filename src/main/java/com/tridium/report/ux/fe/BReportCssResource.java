package com.tridium.report.ux.fe;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * There is a CSS type that is used to construct the BReportJsBuild
 */
@NiagaraSingleton
@NiagaraType
public class BReportCssResource 
  extends BCssResource
{

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  static public final BReportCssResource INSTANCE = new BReportCssResource();

  /** Private constructor*/
  private BReportCssResource()
  {
    // Only report.css is listed. BReportJsBuild names this type as a dependency, so every module
    // using that build also loads this stylesheet.
    super(new BOrd[]{BOrd.make("module://report/rc/report.css")});
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /** Return the static type instance**/
  public static final Type TYPE = Sys.loadType(BReportCssResource.class);

}
