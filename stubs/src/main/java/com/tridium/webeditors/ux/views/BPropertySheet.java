// Stand-in for the host's web editors module: its property sheet, a bajaux widget.
package com.tridium.webeditors.ux.views;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

public final class BPropertySheet
  extends BSingleton
  implements BIJavaScript
{
  public JsInfo getJsInfo(Context cx) { return JsInfo.make(BOrd.make("module://webEditors/rc/wb/PropertySheet.js"), BWebEditorsJsBuild.TYPE); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPropertySheet.class);
  public static final BPropertySheet INSTANCE = new BPropertySheet();
}
