// Stand-in for the host framework's LON enum value: an enum sent as its ordinal.
package javax.baja.lonworks.londata;

import java.io.IOException;
import javax.baja.sys.BEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonEnum
  extends BSimple
{
  public static BLonEnum make(BEnum e) { return new BLonEnum(e); }

  private BLonEnum(BEnum e) { this.e = e; }

  public BEnum getEnum() { return e; }

  /** The value of the same range with that ordinal. */
  public BLonEnum make(int ordinal) { return make(e.getRange().get(ordinal)); }

  public String encodeToString() { return e.encodeToString(); }

  public BObject decodeFromString(String s) throws IOException { return make((BEnum)e.decodeFromString(s)); }

  public String toString(Context cx) { return e.toString(cx); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonEnum.class);
  public static final BLonEnum DEFAULT = make(javax.baja.sys.BDynamicEnum.make(0));

  private final BEnum e;
}
