// Stand-in for the host framework's local host: this machine.
package javax.baja.naming;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalHost
  extends BHost
{
  public static final BLocalHost INSTANCE = new BLocalHost();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHost.class);
}
