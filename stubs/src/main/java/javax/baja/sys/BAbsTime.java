// Stand-in for the host framework's absolute time (millis since the epoch, with a time zone).
package javax.baja.sys;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;

import javax.baja.data.BIDataValue;

public final class BAbsTime
  extends BSimple
  implements BIDataValue, Comparable<Object>
{
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime make() { return now(); }
  public static BAbsTime make(long millis, javax.baja.timezone.BTimeZone zone) { return new BAbsTime(millis, zone.getJavaTimeZone()); }
  /** The same instant in another time zone. */
  public static BAbsTime make(BAbsTime t, javax.baja.timezone.BTimeZone zone) { return make(t.ms, zone); }
  public javax.baja.timezone.BTimeZone getTimeZone() { return javax.baja.timezone.BTimeZone.make(zone().getId()); }
  /** The zone's short name at this time (e.g. CET, or CEST in summer). */
  public String getTimeZoneShortName(Context cx) { return java.time.format.DateTimeFormatter.ofPattern("zzz", java.util.Locale.ENGLISH).format(z()); }
  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  /** The local time zone's offset from UTC at this time, in milliseconds. */
  public int getTimeZoneOffset() { return java.util.TimeZone.getDefault().getOffset(getMillis()); }

  public static BAbsTime make(int year, BMonth month, int day) { return make(year, month, day, 0, 0, 0, 0); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis)
  {
    ZonedDateTime z = ZonedDateTime.of(year, month.getMonthOfYear(), day, hour, min, sec, millis * 1000000, ZoneId.systemDefault());
    return make(z.toInstant().toEpochMilli());
  }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis, javax.baja.timezone.BTimeZone zone)
  {
    ZoneId z = zone.getJavaTimeZone();
    return new BAbsTime(ZonedDateTime.of(year, month.getMonthOfYear(), day, hour, min, sec, millis * 1000000, z).toInstant().toEpochMilli(), z);
  }

  /** The same time of day on the next day, in this time's zone. */
  public BAbsTime nextDay() { return new BAbsTime(z().plusDays(1).toInstant().toEpochMilli(), zone); }

  private BAbsTime(long ms) { this(ms, null); }
  private BAbsTime(long ms, ZoneId zone) { this.ms = ms; this.zone = zone; }
  private ZoneId zone() { return zone == null ? ZoneId.systemDefault() : zone; }

  public long getMillis() { return ms; }
  public boolean isNull() { return ms == 0; }
  /**
   * The result drops this time's zone, so its fields are read in the JVM's default zone. In the
   * framework, the sum keeps the zone.
   */
  public BAbsTime add(BRelTime t) { return make(ms + t.getMillis()); }
  public BAbsTime subtract(BRelTime t) { return make(ms - t.getMillis()); }
  public BRelTime delta(BAbsTime t) { return BRelTime.make(t.ms - ms); }
  /** The same day and time a month later (the month's last day where it has fewer). */
  public BAbsTime nextMonth() { return make(z().plusMonths(1).toInstant().toEpochMilli()); }
  public boolean isBefore(BAbsTime t) { return ms < t.ms; }
  public boolean isAfter(BAbsTime t) { return ms > t.ms; }
  public int compareTo(Object o) { return Long.compare(ms, ((BAbsTime)o).ms); }

  private ZonedDateTime z() { return Instant.ofEpochMilli(ms).atZone(zone()); }
  public int getYear() { return z().getYear(); }
  public BMonth getMonth() { return BMonth.make(z().getMonthValue() - 1); }
  public int getDay() { return z().getDayOfMonth(); }
  public int getHour() { return z().getHour(); }
  public int getMinute() { return z().getMinute(); }
  public int getSecond() { return z().getSecond(); }
  public int getMillisecond() { return z().getNano() / 1000000; }
  public BTime getTime() { return BTime.make(getHour(), getMinute(), getSecond(), getMillisecond()); }
  public BWeekday getWeekday() { return BWeekday.make(z().getDayOfWeek().getValue() % 7); }

  public String encodeToString() { return isNull() ? "null" : z().toOffsetDateTime().toString(); }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.trim().equals("null")) return DEFAULT;
    try { return make(java.time.OffsetDateTime.parse(s.trim()).toInstant().toEpochMilli()); }
    catch (DateTimeParseException e) { throw new IOException("Invalid abstime: " + s); }
  }

  public Type getType() { return TYPE; }

  private final long ms;
  private final ZoneId zone;

  public static final BAbsTime DEFAULT = new BAbsTime(0);
  public static final BAbsTime NULL = DEFAULT;
  /** The last time there is: "never". */
  public static final BAbsTime END_OF_TIME = new BAbsTime(Long.MAX_VALUE);
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
}
