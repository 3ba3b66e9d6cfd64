package com.tridium.report.ux.fe;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * BReportJsBuild is the JavaScript build for the report module.
 */
@NiagaraType
@NiagaraSingleton
public final class BReportJsBuild extends BJsBuild
{
  private BReportJsBuild()
  {
    // Dependencies are listed by type. Loading the report build therefore first pulls in the
    // bajaui build and this module's CSS resource.
    super(
      "report",
      ords,
      new Type[]
      {
        BBajauiJsBuild.TYPE,
        BReportCssResource.TYPE
      });
  }
  
  /**
   * Must stay above INSTANCE. If INSTANCE came first, the constructor would read this field while
   * it was still null.
   */
  private static final BOrd ords = 
  BOrd.make("module://report/rc/report.built.min.js");

  // declared after ords so the constructor sees it initialized
  public static final BReportJsBuild INSTANCE = new BReportJsBuild();
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /** Return the static type instance**/
  public static final Type TYPE = Sys.loadType(BReportJsBuild.class);

}
