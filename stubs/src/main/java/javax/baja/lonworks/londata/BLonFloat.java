// Stand-in for the host framework's LON float value: a number sent scaled by its element's resolution.
package javax.baja.lonworks.londata;

import java.io.IOException;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonFloat
  extends BSimple
{
  public static BLonFloat make(float f) { return new BLonFloat(f); }

  private BLonFloat(float f) { this.f = f; }

  public float getFloat() { return f; }

  public String encodeToString() { return String.valueOf(f); }

  public BObject decodeFromString(String s) throws IOException
  {
    try { return make(Float.parseFloat(s.trim())); }
    catch (NumberFormatException e) { throw new IOException("Invalid float: " + s); }
  }

  public static final BLonFloat DEFAULT = new BLonFloat(0f);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonFloat.class);

  private final float f;
}
