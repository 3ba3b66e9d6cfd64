// Stand-in for the host framework's dimension of a unit: the powers of the base units, none known here.
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDimension
  extends BSimple
{
  private BDimension() {}

  public String encodeToString() { return "()"; }
  /**
   * Always NULL here; the host framework parses the text.
   */
  public BObject decodeFromString(String s) { return NULL; }
  public Type getType() { return TYPE; }

  public static final BDimension NULL = new BDimension();
  public static final Type TYPE = Sys.loadType(BDimension.class);
}
