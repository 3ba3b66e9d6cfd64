// Stand-in for the host framework's date value (year, month, day), encoded as yyyy-mm-dd.
package javax.baja.sys;

import java.io.IOException;
import java.time.LocalDate;

public final class BDate
  extends BSimple
{
  public static BDate make(int year, BMonth month, int day) { return new BDate(LocalDate.of(year, month.getMonthOfYear(), day)); }

  private BDate(LocalDate d) { this.d = d; }

  public int getYear() { return d == null ? 0 : d.getYear(); }
  public BMonth getMonth() { return d == null ? BMonth.january : BMonth.make(d.getMonthValue() - 1); }
  public int getDay() { return d == null ? 0 : d.getDayOfMonth(); }
  public boolean isNull() { return d == null; }

  public String encodeToString() { return d == null ? "null" : d.toString(); }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.equals("null")) return NULL;
    try { return new BDate(LocalDate.parse(s)); }
    catch (RuntimeException e) { throw new IOException("Invalid date: " + s); }
  }

  private final LocalDate d;

  public static final BDate NULL = new BDate(null);
  public static final BDate DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDate.class);
}
