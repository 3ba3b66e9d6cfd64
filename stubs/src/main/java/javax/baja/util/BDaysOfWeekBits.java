// Stand-in for the host framework's set of weekdays, one bit a day from Sunday.
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDaysOfWeekBits
  extends BSimple
{
  public static final int SUNDAY = 0x01;
  public static final int MONDAY = 0x02;
  public static final int TUESDAY = 0x04;
  public static final int WEDNESDAY = 0x08;
  public static final int THURSDAY = 0x10;
  public static final int FRIDAY = 0x20;
  public static final int SATURDAY = 0x40;

  public static BDaysOfWeekBits make(int bits) { return new BDaysOfWeekBits(bits & 0x7f); }

  private BDaysOfWeekBits(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  /** Whether the day is set, Sunday 0 to Saturday 6. */
  public boolean includes(int weekday) { return (bits & (1 << weekday)) != 0; }

  public String encodeToString() { return Integer.toString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }
  public Type getType() { return TYPE; }

  private final int bits;

  public static final BDaysOfWeekBits DEFAULT = new BDaysOfWeekBits(0x7f);
  public static final Type TYPE = Sys.loadType(BDaysOfWeekBits.class);
}
