// Stand-in for the host framework's proxy extension of a control point: the link from the point to where its value comes from.
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractProxyExt
  extends javax.baja.control.BPointExtension
{
  /** The point's commanded value changed: pass it on; false where nothing is written. */
  public boolean writeValueChanged(BStatusValue value) { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);
}
