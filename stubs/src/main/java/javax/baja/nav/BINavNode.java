// Stand-in for the host framework's node of the navigation tree.
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINavNode
  extends BInterface
{
  String getNavName();

  default String getNavDisplayName(Context cx) { return getNavName(); }

  BOrd getNavOrd();

  Type TYPE = Sys.loadType(BINavNode.class);
}
