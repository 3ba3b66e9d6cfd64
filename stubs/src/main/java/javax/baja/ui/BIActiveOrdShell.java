// Stand-in for the host's widget toolkit: a shell that knows the ord it shows.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;

public interface BIActiveOrdShell
{
  /** The ord of the target the shell shows. */
  default BOrd getActiveOrd() { OrdTarget t = getActiveOrdTarget(); return t == null ? null : t.getOrd(); }

  OrdTarget getActiveOrdTarget();
}
