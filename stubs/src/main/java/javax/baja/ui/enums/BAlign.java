// Stand-in for the host's widget toolkit: text alignment.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BAlign
  extends BFrozenEnum
{
  public static final BAlign left = new BAlign(0, "left");
  public static final BAlign center = new BAlign(1, "center");
  public static final BAlign right = new BAlign(2, "right");

  public static BAlign make(int ordinal) { return (BAlign)left.getRange().get(ordinal, false); }

  public static BAlign make(String tag) { return (BAlign)left.getRange().get(tag); }

  private BAlign(int ordinal, String tag) { super(ordinal, tag); }

  public static final BAlign DEFAULT = left;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlign.class);
}
