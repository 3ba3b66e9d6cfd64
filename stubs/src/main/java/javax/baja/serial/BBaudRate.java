// Stand-in for the host framework's baud rate base: an enum whose tags name bits per second.
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBaudRate
  extends BFrozenEnum
{
  protected BBaudRate(int ordinal) { super(ordinal); }

  /** Bits per second: the number in the tag. */
  public int getBaudRate() { return Integer.parseInt(getTag().replaceAll("\\D", "")); }

  public static final Type TYPE = Sys.loadType(BBaudRate.class);
}
