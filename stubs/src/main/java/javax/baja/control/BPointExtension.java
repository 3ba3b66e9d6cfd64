// Stand-in for the host framework's extension of a control point: the point it sits on.
package javax.baja.control;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPointExtension
  extends BComponent
{
  public BControlPoint getParentPoint()
  {
    BComponent p = getParentComponent();
    return p instanceof BControlPoint ? (BControlPoint)p : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointExtension.class);
}
