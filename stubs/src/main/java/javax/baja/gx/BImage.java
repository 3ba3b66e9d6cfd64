// Stand-in for the host's graphics toolkit: an image named by an ord or icon (nothing is drawn).
package javax.baja.gx;

import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BSimple
{
  public static BImage make(String ord) { return ord == null || ord.isEmpty() ? NULL : new BImage(BOrd.make(ord)); }

  public static BImage make(BOrd ord) { return ord == null || ord.isNull() ? NULL : new BImage(ord); }

  public static BImage make(BIcon icon) { return icon == null ? NULL : make(icon.encodeToString()); }

  private BImage(BOrd ord) { this.ord = ord; }

  public boolean isNull() { return ord.isNull(); }

  public BOrd getOrd() { return ord; }

  /** The image drawn highlighted: no pixels are drawn here, so the same image. */
  public BImage getHighlightedImage() { return this; }
  public BImage getDisabledImage() { return this; }

  public javax.baja.naming.BOrdList getOrdList() { return ord.isNull() ? javax.baja.naming.BOrdList.NULL : javax.baja.naming.BOrdList.make(ord); }

  public double getWidth() { return width; }

  public double getHeight() { return height; }

  /** Images load no pixels here: the size stays unknown (0). */
  public void syncDimensions() {}

  public String encodeToString() { return ord.isNull() ? "" : ord.toString(); }

  public BObject decodeFromString(String s) { return make(s); }

  public Type getType() { return TYPE; }

  public static final BImage NULL = new BImage(BOrd.NULL);
  public static final BImage DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final BOrd ord;
  private double width;
  private double height;
}
