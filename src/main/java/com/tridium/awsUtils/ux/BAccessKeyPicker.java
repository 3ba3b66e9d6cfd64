package com.tridium.awsUtils.ux;

import javax.baja.naming.BOrd;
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

/**
 * BAccessKeyPicker is a singleton JavaScript editor for access keys.
 *
 */
@NiagaraType
@NiagaraSingleton
public class BAccessKeyPicker extends BSingleton implements BIJavaScript, BIFormFactorMini {

  protected BAccessKeyPicker() {
  }

  /**
   * Return the JS module used by this picker.
   */
  public JsInfo getJsInfo(Context cx) {
    return JS_INFO;
  }


  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * Singleton instance.
   */
  @Generated
  public static final BAccessKeyPicker INSTANCE = new BAccessKeyPicker();

  /**
   * Type for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BAccessKeyPicker.class);

  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://awsUtils/rc/fe/AccessKeyPicker.js"), BAwsUtilsJsBuild.TYPE);

}
