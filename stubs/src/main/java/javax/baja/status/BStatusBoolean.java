// Stand-in for the host framework's boolean value with status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusBoolean
  extends BStatusValue
  implements BIBoolean
{
  public boolean getBoolean() { return getValue(); }

  public static final Property value = newProperty(0, false, null);
  public boolean getValue() { return getBoolean(value); }
  public void setValue(boolean v) { set(value, BBoolean.make(v), null); }

  public BStatusBoolean() {}
  public BStatusBoolean(boolean v) { setValue(v); }
  public BStatusBoolean(boolean v, BStatus s) { setValue(v); setStatus(s); }

  public static BStatusBoolean make(boolean v) { return new BStatusBoolean(v); }
  public static BStatusBoolean make(javax.baja.sys.BBoolean v) { return make(v.getBoolean()); }
  public static BStatusBoolean make(boolean v, BStatus s) { return new BStatusBoolean(v, s); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);
}
