// Stand-in for the host framework's read-only boolean control point.
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanPoint
  extends BControlPoint
  implements javax.baja.sys.BIBoolean
{
  public boolean getBoolean() { return getOut().getValue(); }

  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusBoolean(), null);
  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }
  public void setOut(BStatusBoolean v) { set(out, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanPoint.class);
}
