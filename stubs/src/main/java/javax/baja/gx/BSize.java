// Stand-in for the host's graphics toolkit: a width and height value.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSize
  extends BSimple
{
  public static BSize make(double width, double height) { return new BSize(width, height); }

  private BSize(double w, double h) { width = w; height = h; }

  public double width() { return width; }

  public double height() { return height; }

  public String encodeToString() { return width + "," + height; }

  public BObject decodeFromString(String s)
  {
    String[] w = s.trim().split("[\\s,]+");
    return make(Double.parseDouble(w[0]), Double.parseDouble(w[1]));
  }

  public Type getType() { return TYPE; }

  public final double width, height;

  public static final BSize DEFAULT = make(0, 0);
  public static final Type TYPE = Sys.loadType(BSize.class);
}
