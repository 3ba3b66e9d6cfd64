// Stand-in for the host framework's query: a projection selected from an extent.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BQuery
  extends BQueryNode
{
  public BQuery select(BProjection projection) { setPart("select", projection); return this; }
  public BQuery from(BExtent extent) { setPart("extent", extent); return this; }

  public BQuery where(BPredicate predicate) { setPart("predicate", predicate); return this; }
  public BPredicate getPredicate() { return (BPredicate)part("predicate"); }

  public BQuery orderBy(BOrdering ordering) { setPart("orderBy", ordering); return this; }

  /** The space of the component the query belongs to. */
  public javax.baja.space.BComponentSpace getSpace() { return getComponentSpace(); }

  public BProjection getProjection() { return (BProjection)part("select"); }
  public boolean hasExtent() { return getExtent() != null; }
  public BExtent getExtent() { return (BExtent)part("extent"); }

  /** Drop the projection and the extent. */
  public BQuery reset()
  {
    setPart("select", null);
    setPart("extent", null);
    return this;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQuery.class);
}
