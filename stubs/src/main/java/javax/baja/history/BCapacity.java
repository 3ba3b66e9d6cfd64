// Stand-in for the host framework's history capacity: unlimited or a record count.
package javax.baja.history;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCapacity
  extends BSimple
{
  public static BCapacity makeByRecordCount(int count) { return new BCapacity(count); }

  private BCapacity(int count) { this.count = count; }

  public boolean isUnlimited() { return count < 0; }
  public int getMaxRecords() { return count; }

  public String encodeToString() { return isUnlimited() ? "unlimited" : "r:" + count; }
  public BObject decodeFromString(String s) { return s.equals("unlimited") ? UNLIMITED : makeByRecordCount(Integer.parseInt(s.substring(2))); }
  public Type getType() { return TYPE; }

  private final int count;

  public static final BCapacity UNLIMITED = new BCapacity(-1);
  public static final BCapacity DEFAULT = makeByRecordCount(500);
  public static final Type TYPE = Sys.loadType(BCapacity.class);
}
