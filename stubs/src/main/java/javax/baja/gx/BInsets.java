// Stand-in for the host's graphics toolkit: top/right/bottom/left margins.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BInsets
  extends BSimple
{
  public static BInsets make(double all) { return make(all, all, all, all); }

  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }

  private BInsets(double t, double r, double b, double l) { top = t; right = r; bottom = b; left = l; }

  public String encodeToString() { return top + " " + right + " " + bottom + " " + left; }

  public BObject decodeFromString(String s)
  {
    String[] w = s.trim().split("[\\s,]+");
    if (w.length == 1) return make(Double.parseDouble(w[0]));
    return make(Double.parseDouble(w[0]), Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
  }

  public Type getType() { return TYPE; }

  public final double top, right, bottom, left;

  public static final BInsets NULL = make(0);
  public static final BInsets DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BInsets.class);
}
