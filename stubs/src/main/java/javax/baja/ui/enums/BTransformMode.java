// Stand-in for the host's widget toolkit: how a transform pane turns its content.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTransformMode
  extends BFrozenEnum
{
  public static final BTransformMode none = new BTransformMode(0, "none");
  public static final BTransformMode rotate90 = new BTransformMode(1, "rotate90");
  public static final BTransformMode rotate180 = new BTransformMode(2, "rotate180");
  public static final BTransformMode rotate270 = new BTransformMode(3, "rotate270");
  public static final BTransformMode flip = new BTransformMode(4, "flip");
  public static final BTransformMode mirror = new BTransformMode(5, "mirror");

  public static BTransformMode make(int ordinal) { return (BTransformMode)none.getRange().get(ordinal, false); }

  public static BTransformMode make(String tag) { return (BTransformMode)none.getRange().get(tag); }

  private BTransformMode(int ordinal, String tag) { super(ordinal, tag); }

  public static final BTransformMode DEFAULT = none;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformMode.class);
}
