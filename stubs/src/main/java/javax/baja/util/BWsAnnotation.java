// Stand-in for the host framework's wire-sheet annotation of a component (its place on the sheet).
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The place (p, q) and size in wixels of a component on the wire sheet, as text "p,q,width,height". */
public final class BWsAnnotation
  extends BSimple
{
  public static BWsAnnotation make(int p, int q, int wixelWidth, int wixelHeight) { return new BWsAnnotation(p, q, wixelWidth, wixelHeight); }

  private BWsAnnotation(int p, int q, int wixelWidth, int wixelHeight)
  {
    this.p = p; this.q = q; this.wixelWidth = wixelWidth; this.wixelHeight = wixelHeight;
  }

  public String encodeToString() { return p + "," + q + "," + wixelWidth + "," + wixelHeight; }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String[] v = s.split(",");
    try { return make(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim())); }
    catch (RuntimeException e) { throw new java.io.IOException("invalid wire sheet annotation: " + s); }
  }

  public final int p, q, wixelWidth, wixelHeight;

  public static final BWsAnnotation DEFAULT = new BWsAnnotation(0, 0, 8, 2);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWsAnnotation.class);
}
