// Stand-in for the host's widget toolkit: vertical alignment.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BValign
  extends BFrozenEnum
{
  public static final BValign top = new BValign(0, "top");
  public static final BValign center = new BValign(1, "center");
  public static final BValign bottom = new BValign(2, "bottom");
  public static final BValign fill = new BValign(3, "fill");

  public static BValign make(int ordinal) { return (BValign)top.getRange().get(ordinal, false); }

  public static BValign make(String tag) { return (BValign)top.getRange().get(tag); }

  private BValign(int ordinal, String tag) { super(ordinal, tag); }

  public static final BValign DEFAULT = top;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValign.class);
}
