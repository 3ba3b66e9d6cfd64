// Stand-in for the host's widget toolkit: horizontal alignment.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHalign
  extends BFrozenEnum
{
  public static final BHalign left = new BHalign(0, "left");
  public static final BHalign center = new BHalign(1, "center");
  public static final BHalign right = new BHalign(2, "right");
  public static final BHalign fill = new BHalign(3, "fill");

  public static BHalign make(int ordinal) { return (BHalign)left.getRange().get(ordinal, false); }

  public static BHalign make(String tag) { return (BHalign)left.getRange().get(tag); }

  private BHalign(int ordinal, String tag) { super(ordinal, tag); }

  public static final BHalign DEFAULT = left;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHalign.class);
}
