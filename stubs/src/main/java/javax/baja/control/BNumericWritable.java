// Stand-in for the host framework's writable numeric control point: the set action commands out through its fallback.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericWritable
  extends BNumericPoint
  implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusNumeric(), null);
  public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }
  public void setFallback(BStatusNumeric v) { set(fallback, v, null); }

  public static final Action set = newAction(0, new BStatusNumeric().getValueValue(), null);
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
  public static final Type TYPE = Sys.loadType(BNumericWritable.class);
}
