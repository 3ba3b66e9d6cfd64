// Stand-in for the host's web app framework: an app whose pages run on BajaScript.
package javax.baja.web.app;

import javax.baja.app.BApp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBajaScriptWebApp
  extends BApp
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajaScriptWebApp.class);
}
