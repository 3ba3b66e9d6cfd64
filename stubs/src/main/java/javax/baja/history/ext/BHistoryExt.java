// Stand-in for the host framework's history extension of a control point.
package javax.baja.history.ext;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryExt
  extends BComponent
{
  /** The point this extension is on, or null. */
  public BControlPoint getParentPoint() { return getParent() instanceof BControlPoint ? (BControlPoint)getParent() : null; }

  /** The history of the station's history service whose source is this extension, or null. */
  public javax.baja.history.BIHistory getHistory()
  {
    javax.baja.history.BHistoryService service = (javax.baja.history.BHistoryService)Sys.getService(javax.baja.history.BHistoryService.TYPE);
    try (javax.baja.history.HistorySpaceConnection c = service.getDatabase().getConnection(null))
    {
      for (javax.baja.history.BIHistory h : c.getHistories())
        for (javax.baja.naming.BOrd o : h.getConfig().getSource())
          if (o.toString().equals(getSlotPathOrd().toString()) || o.toString().equals(getNavOrd().toString())) return h;
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryExt.class);
}
