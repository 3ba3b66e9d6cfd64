/*
 * Declares a singleton JavaScript build resource that bundles one minified script from the
 * cloudSentienceConnector module. The device registration widget names this type's TYPE in its
 * JsInfo, which links the widget's script to this bundle.
 */
package com.tridium.cloud.client.sentience.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * The Device Registration Widget JS resource bundle.
 *
 */
@NiagaraType
@NiagaraSingleton
public final class BDeviceRegistrationWidgetJsBuild
  extends BJsBuild
{
  /**
   * Singleton instance.
   */
  public static final BDeviceRegistrationWidgetJsBuild INSTANCE = new BDeviceRegistrationWidgetJsBuild();

  ///////////////////////////////////////////////////////////////////////////
  // Object
  ///////////////////////////////////////////////////////////////////////////

  @Override
 public Type getType() { return TYPE; }
  
  /**
   * API type information.
   */
  public static final Type TYPE = Sys.loadType(BDeviceRegistrationWidgetJsBuild.class);

  /**
   * Private constructor to enforce singleton.
   */
  private BDeviceRegistrationWidgetJsBuild()
  { 
    // Registers the bundle under the id "devReg" with a one-element ord array. Any further script
    // files for this bundle would be added to that array.
    super("devReg", 
      new BOrd[] 
      { 
        BOrd.make("module://cloudSentienceConnector/rc/cloudSentienceConnector.built.min.js") 
      });
  }
}
