// Stand-in for the host framework's icon reference (an image path; nothing is drawn).
package javax.baja.sys;

import javax.baja.naming.BOrd;

public final class BIcon
  extends BSimple
{
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }
  public static BIcon make(BIcon base, BIcon overlay) { return new BIcon(base.ord + "\n" + overlay.ord); }
  public static BIcon make(String ord) { return new BIcon(ord); }
  public static BIcon make(BOrd ord) { return new BIcon(ord.toString()); }

  private BIcon(String ord) { this.ord = ord; }

  public BOrd getImageOrd() { return BOrd.make(ord); }
  public String encodeToString() { return ord; }
  public BObject decodeFromString(String s) { return make(s); }
  public Type getType() { return TYPE; }

  private final String ord;

  public static final BIcon DEFAULT = new BIcon("");
  public static final Type TYPE = Sys.loadType(BIcon.class);
}
