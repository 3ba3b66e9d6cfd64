// Stand-in for the host framework's session interface: a connection an ord resolves through.
package javax.baja.naming;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISession
  extends BInterface
{
  Type TYPE = Sys.loadType(BISession.class);
}
