// Stand-in for the host's graphics toolkit: a paint (a solid colour here), kept as text.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush
  extends BSimple
{
  public static BBrush makeSolid(BColor c) { return new BBrush(c.encodeToString(), c); }

  public static BBrush make(String s) { return s == null || s.isEmpty() || s.equals("null") ? NULL : new BBrush(s, s.startsWith("#") ? BColor.make(s) : null); }

  private BBrush(String s, BColor color) { this.s = s; this.color = color; }

  public boolean isNull() { return this == NULL; }

  /** A colour at a percent along a gradient. */
  public static Stop stop(int percent, BColor color) { return new Stop(percent, color); }

  public static BBrush makeLinearGradient(Stop[] stops)
  {
    StringBuilder s = new StringBuilder("linearGradient(");
    for (int i = 0; i < stops.length; i++) s.append(i == 0 ? "" : ",").append(stops[i].percent).append("% ").append(stops[i].color.encodeToString());
    return new BBrush(s.append(")").toString(), null);
  }

  /** What the brush paints with: a colour, a gradient or an image. */
  public Paint getPaint() { return new Paint(); }

  public static final class Stop
  {
    Stop(int percent, BColor color) { this.percent = percent; this.color = color; }
    final int percent;
    final BColor color;
  }

  /**
   * getPaint in this stub always gives a bare Paint, never an Image, whatever the brush holds,
   * unlike the real brush.
   */
  public static class Paint {}

  public static final class Image extends Paint
  {
    public Image(BImage image) { this.image = image; }
    public BImage getImage() { return image; }
    private final BImage image;
  }

  /** The solid colour, or null where the brush is no plain colour. */
  public BColor getColor() { return color; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String str) { return make(str); }

  public Type getType() { return TYPE; }

  public static final BBrush NULL = new BBrush("null", null);
  public static final BBrush DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BBrush.class);

  private final String s;
  private final BColor color;
}
