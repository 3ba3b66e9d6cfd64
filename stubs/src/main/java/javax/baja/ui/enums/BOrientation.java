// Stand-in for the host's widget toolkit: orientation.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrientation
  extends BFrozenEnum
{
  public static final BOrientation horizontal = new BOrientation(0, "horizontal");
  public static final BOrientation vertical = new BOrientation(1, "vertical");

  public static BOrientation make(int ordinal) { return (BOrientation)horizontal.getRange().get(ordinal, false); }

  public static BOrientation make(String tag) { return (BOrientation)horizontal.getRange().get(tag); }

  private BOrientation(int ordinal, String tag) { super(ordinal, tag); }

  public static final BOrientation DEFAULT = horizontal;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrientation.class);
}
