// Stand-in for the host framework's list of e-mail addresses, encoded comma separated.
package javax.baja.email;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BEmailAddressList
  extends BSimple
{
  public static BEmailAddressList make(String s)
  {
    List<BEmailAddress> list = new ArrayList<>();
    if (s != null) for (String a : s.split("[,;]")) if (!a.trim().isEmpty()) list.add(BEmailAddress.make(a));
    return list.isEmpty() ? DEFAULT : new BEmailAddressList(list.toArray(new BEmailAddress[0]));
  }

  public static BEmailAddressList make(BEmailAddress[] addresses)
  {
    return addresses == null || addresses.length == 0 ? DEFAULT : new BEmailAddressList(addresses.clone());
  }

  private BEmailAddressList(BEmailAddress[] list) { this.list = list; }

  public BEmailAddress[] getAddresses() { return list.clone(); }

  public BEmailAddress[] list() { return list.clone(); }
  public int size() { return list.length; }
  public boolean isNull() { return list.length == 0; }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (BEmailAddress a : list) sb.append(sb.length() == 0 ? "" : ",").append(a.getAddress());
    return sb.toString();
  }
  public BObject decodeFromString(String s) { return make(s); }
  public Type getType() { return TYPE; }

  private final BEmailAddress[] list;
  public static final BEmailAddressList DEFAULT = new BEmailAddressList(new BEmailAddress[0]);
  public static final Type TYPE = Sys.loadType(BEmailAddressList.class);
}
