// Stand-in for the host framework's nav file: a user's own tree of nav nodes.
package javax.baja.nav;

import javax.baja.naming.BOrd;

public interface BNavFileSpace
{
  BINavNode getRootNode();

  /** The node of the nav file with that ord, or null. */
  BINavNode lookup(BOrd ord);
}
