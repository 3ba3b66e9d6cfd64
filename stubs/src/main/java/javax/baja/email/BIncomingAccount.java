// Stand-in for the host framework's incoming e-mail account: the store it reads mail from. No mail server is here.
package javax.baja.email;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIncomingAccount
  extends BEmailAccount
{
  public static final Property store = newProperty(0, BStore.DEFAULT, null);
  public BStore getStore() { return (BStore)get(store); }
  public void setStore(BStore v) { set(store, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIncomingAccount.class);
}
