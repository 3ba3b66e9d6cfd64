// Stand-in for the host's BajaScript toolkit: the JavaScript extension a type has in the browser.
package javax.baja.bajascript;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

public abstract class BBajaScriptTypeExt
  extends BSingleton
{
  public abstract JsInfo getTypeExtJs(Context cx);

  public static final Type TYPE = Sys.loadType(BBajaScriptTypeExt.class);

  static
  {
    // the browser loads the type's extension module when a value of the type arrives
    Launcher.registerViewer(BBajaScriptTypeExt.class, (view, c) -> BIJavaScript.page(((BBajaScriptTypeExt)view).getTypeExtJs(null), c));
  }
}
