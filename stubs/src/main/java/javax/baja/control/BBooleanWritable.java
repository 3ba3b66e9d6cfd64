// Stand-in for the host framework's writable boolean control point: the set action commands out through its fallback.
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanWritable
  extends BBooleanPoint
  implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusBoolean(), null);
  public BStatusBoolean getFallback() { return (BStatusBoolean)get(fallback); }
  public void setFallback(BStatusBoolean v) { set(fallback, v, null); }

  public static final Action set = newAction(0, new BStatusBoolean().getValueValue(), null);
  public void set(BValue v) { invoke(set, v, null); }

  public void doSet(BValue v)
  {
    getFallback().setValueValue(v);
    command(v);
  }

  /** Command out true or false (at emergency level as at any other: there is one level here). */
  public static final Action active = newAction(0, null);
  public static final Action inactive = newAction(0, null);
  public static final Action emergencyActive = newAction(0, null);
  public static final Action emergencyInactive = newAction(0, null);
  public void doActive() { doSet(javax.baja.sys.BBoolean.TRUE); }
  public void doInactive() { doSet(javax.baja.sys.BBoolean.FALSE); }
  /**
   * Emergency and normal actions command the same single level in this stub. Niagara writes the
   * emergency actions to priority level 1, and active and inactive to level 8.
   */
  public void doEmergencyActive() { doSet(javax.baja.sys.BBoolean.TRUE); }
  public void doEmergencyInactive() { doSet(javax.baja.sys.BBoolean.FALSE); }

  public boolean isWritablePoint() { return true; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanWritable.class);
}
