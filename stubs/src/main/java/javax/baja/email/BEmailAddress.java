// Stand-in for the host framework's e-mail address value.
package javax.baja.email;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BEmailAddress
  extends BSimple
{
  public static BEmailAddress make(String s) { return s == null || s.trim().isEmpty() ? DEFAULT : new BEmailAddress(s.trim()); }

  private BEmailAddress(String s) { this.s = s; }

  public String getAddress() { return s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }
  public Type getType() { return TYPE; }

  private final String s;
  public static final BEmailAddress DEFAULT = new BEmailAddress("");
  public static final Type TYPE = Sys.loadType(BEmailAddress.class);
}
