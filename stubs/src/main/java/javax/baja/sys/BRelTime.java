// Stand-in for the host framework's relative time (a duration in milliseconds).
package javax.baja.sys;

import java.io.IOException;

import javax.baja.data.BIDataValue;

public final class BRelTime
  extends BSimple
  implements BIDataValue, Comparable<Object>
{
  public static BRelTime make(long millis) { return millis == 0 ? DEFAULT : new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return make(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return make(m * 60000L); }
  public static BRelTime makeHours(int h) { return make(h * 3600000L); }
  public static BRelTime makeDays(int d) { return make(d * 86400000L); }

  private BRelTime(long ms) { this.ms = ms; }

  public long getMillis() { return ms; }
  public int getSeconds() { return (int)(ms / 1000); }
  public int getMinutes() { return (int)(ms / 60000); }
  public int getHours() { return (int)(ms / 3600000); }
  public int getDays() { return (int)(ms / 86400000); }
  public BRelTime add(BRelTime t) { return make(ms + t.ms); }
  public BRelTime subtract(BRelTime t) { return make(ms - t.ms); }
  public boolean isNegative() { return ms < 0; }
  public BRelTime abs() { return ms < 0 ? make(-ms) : this; }
  public java.time.Duration toDuration() { return java.time.Duration.ofMillis(ms); }

  public int compareTo(Object o) { return Long.compare(ms, ((BRelTime)o).ms); }
  public boolean isBefore(BRelTime t) { return ms < t.ms; }
  public boolean isAfter(BRelTime t) { return ms > t.ms; }

  public String encodeToString() { return ms + "ms"; }

  /** Reads "500ms", "30s", "5min", "2h", "1d" or a plain count of milliseconds. */
  public BObject decodeFromString(String s) throws IOException
  {
    String t = s.trim();
    try
    {
      if (t.endsWith("ms")) return make(Long.parseLong(t.substring(0, t.length() - 2).trim()));
      if (t.endsWith("min")) return make(Long.parseLong(t.substring(0, t.length() - 3).trim()) * 60000L);
      if (t.endsWith("s")) return make((long)(Double.parseDouble(t.substring(0, t.length() - 1).trim()) * 1000));
      if (t.endsWith("h")) return make(Long.parseLong(t.substring(0, t.length() - 1).trim()) * 3600000L);
      if (t.endsWith("d")) return make(Long.parseLong(t.substring(0, t.length() - 1).trim()) * 86400000L);
      return make(Long.parseLong(t));
    }
    catch (NumberFormatException e)
    {
      throw new IOException("Invalid reltime: " + s);
    }
  }

  public String toString(Context cx) { return encodeToString(); }

  public Type getType() { return TYPE; }

  private final long ms;

  public static final BRelTime DEFAULT = new BRelTime(0);
  public static final BRelTime SECOND = new BRelTime(1000);
  public static final BRelTime MINUTE = new BRelTime(60000);
  public static final BRelTime HOUR = new BRelTime(3600000);
  public static final BRelTime DAY = new BRelTime(86400000);
  public static final Type TYPE = Sys.loadType(BRelTime.class);
}
