// Stand-in for the host's widget toolkit: a shell that knows the ord it shows.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;

public interface BIActiveOrdShell
{
  BOrd getActiveOrd();

  OrdTarget getActiveOrdTarget();
}
