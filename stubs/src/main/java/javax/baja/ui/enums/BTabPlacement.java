// Stand-in for the host's widget toolkit: the side of a tabbed pane its tabs are on.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTabPlacement
  extends BFrozenEnum
{
  public static final BTabPlacement top = new BTabPlacement(0, "top");
  public static final BTabPlacement left = new BTabPlacement(1, "left");
  public static final BTabPlacement bottom = new BTabPlacement(2, "bottom");
  public static final BTabPlacement right = new BTabPlacement(3, "right");

  public static BTabPlacement make(int ordinal) { return (BTabPlacement)top.getRange().get(ordinal, false); }

  public static BTabPlacement make(String tag) { return (BTabPlacement)top.getRange().get(tag); }

  private BTabPlacement(int ordinal, String tag) { super(ordinal, tag); }

  public static final BTabPlacement DEFAULT = top;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTabPlacement.class);
}
