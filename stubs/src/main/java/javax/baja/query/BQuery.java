// Stand-in for the host framework's query: a projection selected from an extent.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BQuery
  extends BQueryNode
{
  public BQuery select(BProjection projection) { setPart("select", projection); return this; }
  public BQuery from(BExtent extent) { setPart("from", extent); return this; }

  public BProjection getProjection() { return (BProjection)part("select"); }
  public BExtent getExtent() { return (BExtent)part("from"); }

  /** Drop the projection and the extent. */
  public BQuery reset()
  {
    setPart("select", null);
    setPart("from", null);
    return this;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQuery.class);
}
