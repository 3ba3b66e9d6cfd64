// Stand-in for the host framework's base of values with status: a struct of value and status.
package javax.baja.status;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BStatusValue
  extends BStruct
  implements BIStatusValue
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public abstract Property getValueProperty();

  public BValue getValueValue() { return get(getValueProperty()); }

  public void setValueValue(BValue v) { set(getValueProperty(), v, null); }

  public BStatusValue getStatusValue() { return this; }

  public void setStatusNull(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.NULL, v)); }
  public void setStatusFault(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.FAULT, v)); }
  public void setStatusInAlarm(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.ALARM, v)); }
  public void setStatusOverridden(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.OVERRIDDEN, v)); }
  public void setStatusUnackedAlarm(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.UNACKED_ALARM, v)); }

  public void setValue(BStatusValue v)
  {
    setValueValue(v.getValueValue());
    setStatus(v.getStatus());
  }

  public String valueToString(Context cx) { return getValueValue().toString(cx); }

  public String toString(Context cx)
  {
    String s = valueToString(cx);
    return getStatus().getBits() == 0 ? s : s + " {" + getStatus().flagsToString(cx) + "}";
  }

  public String toString() { return toString(null); }

  public static final Type TYPE = Sys.loadType(BStatusValue.class);
}
