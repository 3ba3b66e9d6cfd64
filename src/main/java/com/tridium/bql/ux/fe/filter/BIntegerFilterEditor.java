package com.tridium.bql.ux.fe.filter;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Editor for BIntegerFilter.
 *
 */
@NiagaraSingleton
@NiagaraType(agent = @AgentOn(types = { "bql:IntegerFilter" }))
public class BIntegerFilterEditor
    extends BSingleton
    implements BIJavaScript, BIFormFactorMini
{

  @Generated
  public static final BIntegerFilterEditor INSTANCE = new BIntegerFilterEditor();

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BIntegerFilterEditor.class);

  //endregion Type

  //region Constructor

  protected BIntegerFilterEditor()
  {
  }

  //endregion Constructor


  //region BIJavaScript

  /**
   * {@inheritDoc}
   */
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }
  
  private static final JsInfo JS_INFO =
    JsInfo.make(BOrd.make("module://bql/rc/fe/filter/IntegerFilterEditor.js"), BWebEditorsJsBuild.TYPE);
  

  //endregion BIJavaScript
}
