// Stand-in for the host framework's web login step of a scheme: reads the request, then answers the login's callbacks.
package javax.baja.web.authn;

import java.io.IOException;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.security.auth.callback.CallbackHandler;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BWebCallbackHandler
  extends BObject
  implements CallbackHandler
{
  /** 0 to go on with the login, 3 when it is over without success. */
  public abstract int handleRequest(HttpServletRequest request, HttpServletResponse response) throws IOException;

  public abstract String getUsername();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebCallbackHandler.class);
}
