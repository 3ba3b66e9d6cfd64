package com.tridium.gauth.ux;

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
 * Browser-side editor for a Google Authenticator secret key.
 */
@NiagaraType
@NiagaraSingleton
public class BGoogleSecretKeyEditor extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  protected BGoogleSecretKeyEditor() { }

  /**
   * @return JsInfo pointing to the editor's JavaScript in the module's rc directory
   */
  public JsInfo getJsInfo(Context cx)
  {
    return JS_INFO;
  }

///////////////////////////////////////////////////////////////////
// Declarations
///////////////////////////////////////////////////////////////////

  /*@ $gauth.ux.BGoogleSecretKeyEditor(30590888988164096) 1 default @*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $gauth.ux.BGoogleSecretKeyEditor(30590888988164096) 1 default @*/
  @Generated
  public static final BGoogleSecretKeyEditor INSTANCE = new BGoogleSecretKeyEditor();

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGoogleSecretKeyEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@ $gauth.ux.BGoogleSecretKeyEditor(30590888988164096) 1 default @*/

  private static final JsInfo JS_INFO =
     JsInfo.make(BOrd.make("module://gauth/rc/GoogleSecretKeyEditor.js"), BGauthJsBuild.TYPE);
}
