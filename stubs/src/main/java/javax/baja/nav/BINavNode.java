// Stand-in for the host framework's node of the navigation tree.
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * No parent or children by default; getNavChild scans getNavChildren by nav name, resolveNavChild
 * throwing UnresolvedException if none.
 */
public interface BINavNode
  extends BInterface
{
  String getNavName();

  default String getNavDisplayName(Context cx) { return getNavName(); }

  BOrd getNavOrd();

  default BINavNode getNavParent() { return null; }
  default boolean hasNavChildren() { return getNavChildren().length > 0; }
  default BINavNode getNavChild(String name) { for (BINavNode n : getNavChildren()) if (name.equals(n.getNavName())) return n; return null; }
  default BINavNode resolveNavChild(String name)
  {
    BINavNode n = getNavChild(name);
    if (n == null) throw new javax.baja.naming.UnresolvedException(name);
    return n;
  }
  default BINavNode[] getNavChildren() { return new BINavNode[0]; }
  default boolean isNavChild() { return true; }
  default String getNavDescription(Context cx) { return null; }
  default javax.baja.sys.BIcon getNavIcon() { return null; }

  Type TYPE = Sys.loadType(BINavNode.class);
}
