// Stand-in for the host's graphics toolkit: a line's width.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPen
  extends BSimple
{
  public static BPen make(double width) { return new BPen(width); }
  /** Cap, join and dash are not drawn here. */
  public static BPen make(double width, int cap, int join, double[] dash) { return new BPen(width); }

  private BPen(double width) { this.width = width; }

  public double getWidth() { return width; }

  public String encodeToString() { return String.valueOf(width); }

  public BObject decodeFromString(String s) { return make(Double.parseDouble(s.trim().split("\\s+")[0])); }

  public Type getType() { return TYPE; }

  public static final BPen DEFAULT = make(1);
  public static final Type TYPE = Sys.loadType(BPen.class);

  private final double width;
}
