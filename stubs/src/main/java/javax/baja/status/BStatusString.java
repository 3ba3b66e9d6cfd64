// Stand-in for the host framework's String value with status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusString
  extends BStatusValue
{
  public static final Property value = newProperty(0, "", null);
  public String getValue() { return getString(value); }
  public void setValue(String v) { set(value, BString.make(v), null); }

  public BStatusString() {}
  public BStatusString(String v) { setValue(v); }
  public BStatusString(String v, BStatus s) { setValue(v); setStatus(s); }

  public static BStatusString make(String v) { return new BStatusString(v); }
  public static BStatusString make(javax.baja.sys.BString v) { return make(v.getString()); }
  public static BStatusString make(String v, BStatus s) { return new BStatusString(v, s); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusString.class);
}
