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

  /** An address with a personal name, encoded "Name <a@b>". */
  public static BEmailAddress make(String address, String personal)
  {
    address = address == null ? "" : address.trim();
    personal = personal == null ? "" : personal.trim();
    return personal.isEmpty() ? make(address) : new BEmailAddress(personal + " <" + address + ">");
  }

  private BEmailAddress(String s) { this.s = s; }

  public String getAddress() { int lt = s.lastIndexOf('<'); return lt >= 0 && s.endsWith(">") ? s.substring(lt + 1, s.length() - 1) : s; }
  public String getPersonal() { int lt = s.lastIndexOf('<'); return lt >= 0 && s.endsWith(">") ? s.substring(0, lt).trim() : ""; }
  public boolean isNull() { return getAddress().isEmpty(); }

  /** A value is valid when its address is empty or one "local@domain" without spaces. */
  public void validate(BObject value, javax.baja.sys.Context cx) throws javax.baja.util.CannotValidateException
  {
    String a = ((BEmailAddress)value).getAddress();
    if (!a.isEmpty() && !a.matches("[^@\\s<>]+@[^@\\s<>]+"))
      throw new javax.baja.util.CannotValidateException("Invalid e-mail address: " + a);
  }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }
  public Type getType() { return TYPE; }

  private final String s;
  public static final BEmailAddress DEFAULT = new BEmailAddress("");
  public static final Type TYPE = Sys.loadType(BEmailAddress.class);
}
