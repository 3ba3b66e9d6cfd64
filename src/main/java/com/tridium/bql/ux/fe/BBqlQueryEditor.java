package com.tridium.bql.ux.fe;

import com.tridium.webeditors.ux.util.BIJavaScriptOrdChooser;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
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
 * Query builder editor for BQL ords.
 *
 */
@NiagaraSingleton
@NiagaraType(agent = @AgentOn(types = { "bql:BqlScheme" }))
public class BBqlQueryEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIFormFactorCompact, BIOffline, BIJavaScriptOrdChooser
{
  @Generated
  public static final BBqlQueryEditor INSTANCE = new BBqlQueryEditor();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBqlQueryEditor.class);

  //endregion Type

  //region Constructor

  protected BBqlQueryEditor()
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
    JsInfo.make(BOrd.make("module://bql/rc/builder/BqlQueryBuilder.js"), BBqlJsBuild.TYPE);

  //endregion BIJavaScript
}
