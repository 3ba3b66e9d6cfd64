// Stand-in for the host framework's history space: histories reached through connections.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHistorySpace
  extends BComponent
{
  public abstract HistorySpaceConnection getConnection(Context cx);

  public static final Type TYPE = Sys.loadType(BHistorySpace.class);
}
