// Stand-in for the host framework's session interface: a connection an ord resolves through.
package javax.baja.naming;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISession
  extends BInterface
{
  /** The context requests through the session run in (its user); none here. */
  default javax.baja.sys.Context getSessionContext() { return null; }

  /** The ord of the session itself, that ords through it start with. */
  default BOrd getAbsoluteOrd() { return BOrd.NULL; }

  Type TYPE = Sys.loadType(BISession.class);
}
