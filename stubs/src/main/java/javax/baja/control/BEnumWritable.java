// Stand-in for the host framework's writable enum control point: the set action commands out through its fallback.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumWritable
  extends BEnumPoint
  implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusEnum(), null);
  public BStatusEnum getFallback() { return (BStatusEnum)get(fallback); }
  public void setFallback(BStatusEnum v) { set(fallback, v, null); }

  public static final Action set = newAction(0, new BStatusEnum().getValueValue(), null);
  public void set(BValue v) { invoke(set, v, null); }

  /**
   * Out takes v over set levels 1-16; the framework's out keeps the highest set level.
   */
  public void doSet(BValue v)
  {
    getFallback().setValueValue(v);
    command(v);
  }

  public boolean isWritablePoint() { return true; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumWritable.class);
}
