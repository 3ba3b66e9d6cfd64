// Stand-in for the host framework's mail store protocol of an incoming account.
package javax.baja.email;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStore
  extends BFrozenEnum
{
  public static final BStore pop3 = new BStore(0, "pop3");
  public static final BStore imap = new BStore(1, "imap");
  public static final BStore DEFAULT = pop3;

  private BStore(int ordinal, String tag) { super(ordinal, tag); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStore.class);
}
