// Stand-in for the host framework's query handler: an agent that runs a query scheme's queries over a scope.
package javax.baja.query;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.CloseableIterator;

public interface BIQueryHandler
  extends BInterface
{
  boolean canHandle(OrdTarget scope, BQueryScheme scheme);

  CloseableIterator<?> query(OrdTarget scope, OrdQuery query);

  Type TYPE = Sys.loadType(BIQueryHandler.class);
}
