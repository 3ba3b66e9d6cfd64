// Stand-in for the host framework's LON boolean value: a bit, 1 for true.
package javax.baja.lonworks.londata;

import java.io.IOException;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonBoolean
  extends BSimple
{
  public static BLonBoolean make(boolean b) { return b ? TRUE : FALSE; }

  private BLonBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }

  public String encodeToString() { return String.valueOf(b); }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.trim().equalsIgnoreCase("true")) return TRUE;
    if (s.trim().equalsIgnoreCase("false")) return FALSE;
    throw new IOException("Invalid boolean: " + s);
  }

  public static final BLonBoolean TRUE = new BLonBoolean(true);
  public static final BLonBoolean FALSE = new BLonBoolean(false);
  public static final BLonBoolean DEFAULT = FALSE;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonBoolean.class);

  private final boolean b;
}
