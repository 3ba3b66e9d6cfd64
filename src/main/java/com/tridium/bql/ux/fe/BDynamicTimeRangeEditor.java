package com.tridium.bql.ux.fe;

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
 * Editor for DynamicTimeRange
 *
 */
@NiagaraSingleton
@NiagaraType(agent = @AgentOn(types = { "bql:DynamicTimeRange" }))
public class BDynamicTimeRangeEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{
  @Generated
  public static final BDynamicTimeRangeEditor INSTANCE = new BDynamicTimeRangeEditor();

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDynamicTimeRangeEditor.class);

  //endregion Type

  //region Constructor

  protected BDynamicTimeRangeEditor()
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
    JsInfo.make(BOrd.make("module://bql/rc/fe/DynamicTimeRangeEditor.js"), BWebEditorsJsBuild.TYPE);

  //endregion BIJavaScript
}
