// Stand-in for the host's widget toolkit: button look.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BButtonStyle
  extends BFrozenEnum
{
  public static final BButtonStyle normal = new BButtonStyle(0, "normal");
  public static final BButtonStyle toolBar = new BButtonStyle(1, "toolBar");
  public static final BButtonStyle none = new BButtonStyle(2, "none");

  public static BButtonStyle make(int ordinal) { return (BButtonStyle)normal.getRange().get(ordinal, false); }

  public static BButtonStyle make(String tag) { return (BButtonStyle)normal.getRange().get(tag); }

  private BButtonStyle(int ordinal, String tag) { super(ordinal, tag); }

  public static final BButtonStyle DEFAULT = normal;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButtonStyle.class);
}
