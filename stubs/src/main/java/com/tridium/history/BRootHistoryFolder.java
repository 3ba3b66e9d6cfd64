// Stand-in for the host framework's root folder of the history space's nav tree.
package com.tridium.history;

import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRootHistoryFolder
  extends BObject
  implements BINavNode
{
  public static final Type TYPE = Sys.loadType(BRootHistoryFolder.class);
}
