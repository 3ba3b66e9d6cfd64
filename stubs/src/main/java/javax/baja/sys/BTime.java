// Stand-in for the host framework's time-of-day simple value.
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public final class BTime
  extends BSimple
  implements BIDataValue, Comparable<BTime>
{
  public static BTime make(int hour, int minute, int second) { return make(hour, minute, second, 0); }

  public static BTime make(int hour, int minute, int second, int millis)
  {
    return new BTime(((hour * 60 + minute) * 60 + second) * 1000 + millis);
  }

  private BTime(int ms) { this.ms = ms; }

  public int getHour() { return ms / 3600000; }
  public int getMinute() { return ms / 60000 % 60; }
  public int getSecond() { return ms / 1000 % 60; }
  public int getMillisecond() { return ms % 1000; }
  public int getTimeOfDayMillis() { return ms; }

  public boolean isBefore(BTime t) { return ms < t.ms; }
  public boolean isAfter(BTime t) { return ms > t.ms; }
  public int compareTo(BTime t) { return Integer.compare(ms, t.ms); }

  public String encodeToString()
  {
    return String.format("%02d:%02d:%02d.%03d", getHour(), getMinute(), getSecond(), getMillisecond());
  }

  public BObject decodeFromString(String s)
  {
    String[] p = s.trim().split("[:.]");
    return make(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0,
      p.length > 2 ? Integer.parseInt(p[2]) : 0, p.length > 3 ? Integer.parseInt(p[3]) : 0);
  }

  public Type getType() { return TYPE; }

  private final int ms;

  public static final BTime DEFAULT = make(0, 0, 0, 0);
  public static final Type TYPE = Sys.loadType(BTime.class);
}
