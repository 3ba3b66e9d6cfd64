// Stand-in for the host framework's double value with status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusNumeric
  extends BStatusValue
  implements BINumeric
{
  public double getNumeric() { return getValue(); }

  public static final Property value = newProperty(0, BDouble.make(0), null);
  public double getValue() { return getDouble(value); }
  public void setValue(double v) { set(value, BDouble.make(v), null); }

  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setValue(v); }
  public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }

  public static BStatusNumeric make(double v) { return new BStatusNumeric(v); }
  public static BStatusNumeric make(javax.baja.sys.BDouble v) { return make(v.getDouble()); }
  public static BStatusNumeric make(double v, BStatus s) { return new BStatusNumeric(v, s); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
}
