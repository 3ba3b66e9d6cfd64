// Stand-in for the host framework's nav container: the nav children a context may see.
package javax.baja.nav;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public final class BNavContainer
{
  private BNavContainer() {}

  /** The nodes the context may read: components whose permissions for it allow reading, and the rest. */
  public static BINavNode[] filter(BINavNode[] nodes, Context cx)
  {
    List<BINavNode> kept = new ArrayList<>();
    for (BINavNode n : nodes)
      if (!(n instanceof BComponent) || ((BComponent)n).getPermissions(cx).hasOperatorRead()) kept.add(n);
    return kept.toArray(new BINavNode[0]);
  }
}
