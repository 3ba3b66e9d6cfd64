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
