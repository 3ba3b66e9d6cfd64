// Stand-in for the host framework's query ord scheme: resolves through the first query handler agent on the scheme that can handle the scope; the target is the list of results.
package javax.baja.query;

import java.util.ArrayList;
import java.util.List;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.CloseableIterator;

public abstract class BQueryScheme
  extends BOrdScheme
{
  protected BQueryScheme(String id) { super(id); }

  public BIQueryHandler findHandler(OrdTarget scope)
  {
    for (AgentInfo a : AgentList.on(getType()).list())
    {
      Object h = a.getInstance();
      if (h instanceof BIQueryHandler && ((BIQueryHandler)h).canHandle(scope, this)) return (BIQueryHandler)h;
    }
    return null;
  }

  /** Runs the query; the target holds a BQueryResult of what it found. */
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    BIQueryHandler handler = findHandler(base);
    if (handler == null) throw new UnresolvedException("no query handler for " + getId() + " on " + base.get());
    List<Object> list = new ArrayList<>();
    try (CloseableIterator<?> it = handler.query(base, query))
    {
      while (it.hasNext()) list.add(it.next());
    }
    return new OrdTarget(base.getOrd(), new BQueryResult(list));
  }

  public static final Type TYPE = Sys.loadType(BQueryScheme.class);
}
