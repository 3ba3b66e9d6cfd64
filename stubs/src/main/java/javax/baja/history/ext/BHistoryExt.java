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

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryExt.class);
}
