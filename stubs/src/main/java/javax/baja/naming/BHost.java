// Stand-in for the host framework's host: a machine by name, the root of an absolute ord.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHost
  extends BComponent
{
  /** The host of a name: this machine for "local" or "localhost", else a remote host by that name. */
  public static BHost getHost(String name)
  {
    if (name == null || name.equals("local") || name.equals("localhost")) return BLocalHost.INSTANCE;
    BHost h = new BHost();
    h.hostname = name;
    return h;
  }

  public String getHostname() { return hostname; }
  /** A host is shown by its name. */
  public String getNavName() { return hostname; }
  public String toString() { return hostname; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHost.class);

  String hostname = "localhost";
}
