package com.tridium.cloud.client.sentience.ux;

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
 * This widget is used to allow a user to configure this cloud connector.
 *
 */
@NiagaraType(
  agent = @AgentOn( types = "cloudConnector:CloudConnector" )
)
@NiagaraSingleton
public final class BDeviceRegistrationWidget
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
  /**
   * Singleton instance.
   */
  public static final BDeviceRegistrationWidget INSTANCE = new BDeviceRegistrationWidget();

  ///////////////////////////////////////////////////////////////////////////
  // Object
  ///////////////////////////////////////////////////////////////////////////

  @Override
 public Type getType() { return TYPE; }
  
  /**
   * API type information.
   */
  public static final Type TYPE = Sys.loadType(BDeviceRegistrationWidget.class);

  /**
   * Private constructor to enforce singleton.
   */
  private BDeviceRegistrationWidget()
  { 
 
  }

  /**
   * Returns the same JsInfo for every context, because the context argument is never read. It
   * names the widget module file and links it to BDeviceRegistrationWidgetJsBuild, so the browser
   * loads that build's bundle along with the widget.
   */
  @Override
 public JsInfo getJsInfo(Context cx)
  {
    // The JsInfo is created once when the class loads and is never rebuilt, so changing the module
    // path means editing the static field.
    return jsInfo;
  }
  
  /**
   * The built module distributable which can be used in a browser.
   */
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://cloudSentienceConnector/rc/DeviceRegistrationWidget.js"), BDeviceRegistrationWidgetJsBuild.TYPE);
}
