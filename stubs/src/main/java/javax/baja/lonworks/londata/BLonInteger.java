// Stand-in for the host framework's LON integer value.
package javax.baja.lonworks.londata;

import java.io.IOException;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonInteger
  extends BSimple
{
  public static BLonInteger make(int i) { return new BLonInteger(i); }

  private BLonInteger(int i) { this.i = i; }

  public int getInt() { return i; }

  public String encodeToString() { return String.valueOf(i); }

  public BObject decodeFromString(String s) throws IOException
  {
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { throw new IOException("Invalid integer: " + s); }
  }

  public static final BLonInteger DEFAULT = new BLonInteger(0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonInteger.class);

  private final int i;
}
