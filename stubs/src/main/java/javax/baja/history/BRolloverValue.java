// Stand-in for the host framework's rollover value of a totalizing history: a number, or unspecified.
package javax.baja.history;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BRolloverValue
  extends BSimple
{
  public static BRolloverValue make(double value) { return new BRolloverValue(value, false); }

  private BRolloverValue(double value, boolean unspecified) { this.value = value; this.unspecified = unspecified; }

  public double getValue() { return value; }
  public boolean getUnspecified() { return unspecified; }

  public String encodeToString() { return unspecified ? "unspecified" : String.valueOf(value); }
  public BObject decodeFromString(String s) { return s.trim().equals("unspecified") ? UNSPECIFIED : make(Double.parseDouble(s.trim())); }
  public Type getType() { return TYPE; }

  private final double value;
  private final boolean unspecified;

  public static final BRolloverValue UNSPECIFIED = new BRolloverValue(0, true);
  public static final BRolloverValue DEFAULT = UNSPECIFIED;
  public static final Type TYPE = Sys.loadType(BRolloverValue.class);
}
