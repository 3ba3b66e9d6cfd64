package com.tridium.kitControl.ux.fe;

import com.tridium.kitControl.ux.BKitControlJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The BPropagateFlagsEditor class provides an Editor interface with the PropagateFlags.
 *
 */
@NiagaraType

@NiagaraSingleton
public class BPropagateFlagsEditor
    extends BSingleton
    implements BIJavaScript, BIFormFactorMini, BIOffline
{
  /*+ ------------ BEGIN BAJADOC - DO NOT EDIT ------------ +*/
// @formatter:off
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BPropagateFlagsEditor.class);
  /*+ ------------ END BAJADOC - DO NOT EDIT ------------ +*/
// @formatter:on

  @Override
  public JsInfo getJsInfo( Context cx ) {return JS_INFO;}

  /**
   * Use {@link #INSTANCE} to access singletons.
   */
  protected BPropagateFlagsEditor() {
  }

  @Generated
  public static final BPropagateFlagsEditor INSTANCE = new BPropagateFlagsEditor();

  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make( "module://kitControl/rc/fe/PropagateFlagsEditor.js" ),
    BKitControlJsBuild.TYPE );
}
