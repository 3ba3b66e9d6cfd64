// Stand-in for the host framework's history groupings of the history service: one property a grouping, its display name the grouping's.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryGroupings
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryGroupings.class);
}
