// Stand-in for the host's mobile web app framework: helpers on the station's mobile apps.
package javax.baja.web.app.mobile;

import javax.baja.app.BApp;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class MobileWebAppUtil
{
  private MobileWebAppUtil() {}

  /** Whether the station has the app and it is operational (its licence granted, its service running). */
  public static boolean isAppOperational(Type appType, Context cx)
  {
    BComponent app = Sys.lookupService(appType);
    return app instanceof BApp && ((BApp)app).isOperational();
  }
}
