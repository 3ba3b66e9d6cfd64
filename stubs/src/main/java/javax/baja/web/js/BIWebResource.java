// Stand-in for the host's web toolkit: a bundle of web files (scripts, style sheets) served by the station.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIWebResource
  extends BInterface
{
  BOrd[] getOrds(Context cx);

  Type[] getDependencies(Context cx);

  Type TYPE = Sys.loadType(BIWebResource.class);

  /** Web resources in load order: each after the resources it depends on, each once. */
  final class DependencyGraph
  {
    public DependencyGraph(BIWebResource[] roots, Context cx) { for (BIWebResource r : roots) add(r, cx); }

    private void add(BIWebResource r, Context cx)
    {
      if (!seen.add(r)) return;
      for (Type t : r.getDependencies(cx)) add((BIWebResource)t.getInstance(), cx);
      resources.add(r);
    }

    public java.util.List<BIWebResource> getResources() { return resources; }

    private final java.util.Set<BIWebResource> seen = new java.util.HashSet<>();
    private final java.util.List<BIWebResource> resources = new java.util.ArrayList<>();
  }
}
