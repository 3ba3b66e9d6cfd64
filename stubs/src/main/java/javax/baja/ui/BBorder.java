// Stand-in for the host's widget toolkit: a border style (nothing is drawn).
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBorder
  extends BSimple
{
  public static BBorder make(String s) { return s == null || s.isEmpty() || s.equals("none") ? none : new BBorder(s); }

  private BBorder(String s) { this.s = s; }

  public String encodeToString() { return s; }
  /** Paints the border around the box: nothing reaches a screen here. */
  public void paint(javax.baja.gx.Graphics g, double x, double y, double w, double h) {}
  public BObject decodeFromString(String str) { return make(str); }
  public Type getType() { return TYPE; }

  private final String s;
  public static final BBorder none = new BBorder("none");
  public static final BBorder solid = new BBorder("solid");
  public static final BBorder inset = new BBorder("inset");
  public static final BBorder dashed = new BBorder("dashed");
  public static final BBorder groove = new BBorder("groove");
  public static final BBorder ridge = new BBorder("ridge");
  public static final BBorder DEFAULT = none;
  public static final Type TYPE = Sys.loadType(BBorder.class);
}
