// Stand-in for the host's graphics toolkit: an RGBA colour, "#rrggbb" or a CSS name in text.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColor
  extends BSimple
{
  public static BColor make(int r, int g, int b) { return make(r, g, b, 255); }

  public static BColor make(int rgb) { return make(rgb, false); }

  public static BColor make(int r, int g, int b, int a) { return new BColor(((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff), null); }

  public static BColor make(int argb, boolean hasAlpha) { return new BColor(hasAlpha ? argb : argb | 0xff000000, null); }

  public static BColor make(String s)
  {
    s = s.trim();
    if (s.startsWith("#"))
    {
      String h = s.substring(1);
      if (h.length() == 3) h = "" + h.charAt(0) + h.charAt(0) + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2);
      long v = Long.parseLong(h, 16);
      return h.length() == 8 ? new BColor((int)v, null) : new BColor((int)v | 0xff000000, null);
    }
    switch (s.toLowerCase())
    {
      case "black": return black;
      case "white": return white;
      case "red": return red;
      case "green": return make(0, 128, 0);
      case "blue": return make(0, 0, 255);
      case "gray": case "grey": return make(128, 128, 128);
      case "yellow": return make(255, 255, 0);
      case "null": case "": return NULL;
      default: throw new IllegalArgumentException("bad color: " + s);
    }
  }

  private BColor(int argb, String name) { this.argb = argb; }

  public int getRed() { return (argb >> 16) & 0xff; }
  public int getGreen() { return (argb >> 8) & 0xff; }
  public int getBlue() { return argb & 0xff; }
  public int getAlpha() { return (argb >>> 24) & 0xff; }
  public int getArgb() { return argb; }
  public BBrush toBrush() { return BBrush.makeSolid(this); }
  public boolean isNull() { return this == NULL; }

  public String toCss()
  {
    if (isNull()) return "transparent";
    if (getAlpha() == 255) return String.format("#%02x%02x%02x", getRed(), getGreen(), getBlue());
    return "rgba(" + getRed() + "," + getGreen() + "," + getBlue() + "," + (getAlpha() / 255.0) + ")";
  }

  public String encodeToString() { return isNull() ? "null" : String.format("#%02x%02x%02x", getRed(), getGreen(), getBlue()); }

  public BObject decodeFromString(String s) { return make(s); }

  public Type getType() { return TYPE; }

  public static final BColor black = make(0, 0, 0);
  public static final BColor white = make(255, 255, 255);
  public static final BColor red = make(255, 0, 0);
  public static final BColor cornflowerBlue = make(100, 149, 237);
  public static final BColor darkGrey = make(169, 169, 169);
  public static final BColor darkGray = darkGrey;
  public static final BColor green = make(0, 128, 0);
  public static final BColor blue = make(0, 0, 255);
  public static final BColor lightGray = make(211, 211, 211);
  public static final BColor gray = make(128, 128, 128);
  public static final BColor slateBlue = make(106, 90, 205);
  public static final BColor lightBlue = make(173, 216, 230);
  public static final BColor transparent = make(0, 0, 0, 0);
  public static final BColor NULL = new BColor(0, "null");

  /** The named colours. */
  public static BColor[] getConstants() { return new BColor[] { black, white, red, cornflowerBlue, darkGrey, green, blue, lightGray, gray, slateBlue, lightBlue }; }
  public static final BColor DEFAULT = black;
  public static final Type TYPE = Sys.loadType(BColor.class);

  private final int argb;
}
