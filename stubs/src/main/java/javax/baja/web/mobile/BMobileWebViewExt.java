// Stand-in for the host's mobile web toolkit: an extension that adds style sheets and scripts to the mobile views.
package javax.baja.web.mobile;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BMobileWebViewExt
  extends BSingleton
{
  public BOrd[] getCssResources(BMobileWebProfile profile, BIMobileWebView view, Context cx) { return new BOrd[0]; }
  public BOrd[] getJavaScriptResources(BMobileWebProfile profile, BIMobileWebView view, Context cx) { return new BOrd[0]; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMobileWebViewExt.class);
}
