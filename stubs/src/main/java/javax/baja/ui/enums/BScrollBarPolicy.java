// Stand-in for the host's widget toolkit: when a scroll bar shows.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BScrollBarPolicy
  extends BFrozenEnum
{
  public static final BScrollBarPolicy asNeeded = new BScrollBarPolicy(0, "asNeeded");
  public static final BScrollBarPolicy always = new BScrollBarPolicy(1, "always");
  public static final BScrollBarPolicy never = new BScrollBarPolicy(2, "never");

  public static BScrollBarPolicy make(int ordinal) { return (BScrollBarPolicy)asNeeded.getRange().get(ordinal, false); }

  public static BScrollBarPolicy make(String tag) { return (BScrollBarPolicy)asNeeded.getRange().get(tag); }

  private BScrollBarPolicy(int ordinal, String tag) { super(ordinal, tag); }

  public static final BScrollBarPolicy DEFAULT = asNeeded;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScrollBarPolicy.class);
}
