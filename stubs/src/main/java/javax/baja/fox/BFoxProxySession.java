// Stand-in for the host framework's fox session made through the workbench's session proxy.
package javax.baja.fox;

import com.tridium.fox.sys.BFoxSession;

import javax.baja.naming.BHost;
import javax.baja.security.BIUserCredentials;

public class BFoxProxySession
{
  /** No proxy runs here: the session goes to the station directly. */
  public static BFoxSession make(BHost host, int port, boolean useFoxs, BIUserCredentials credentials)
  {
    return BFoxSession.make(host, port, useFoxs, credentials);
  }
}
