// Stand-in for the host framework's month-of-year enum.
package javax.baja.sys;

public final class BMonth
  extends BFrozenEnum
{
  public static final BMonth january = new BMonth(0);
  public static final BMonth february = new BMonth(1);
  public static final BMonth march = new BMonth(2);
  public static final BMonth april = new BMonth(3);
  public static final BMonth may = new BMonth(4);
  public static final BMonth june = new BMonth(5);
  public static final BMonth july = new BMonth(6);
  public static final BMonth august = new BMonth(7);
  public static final BMonth september = new BMonth(8);
  public static final BMonth october = new BMonth(9);
  public static final BMonth november = new BMonth(10);
  public static final BMonth december = new BMonth(11);

  public static BMonth make(int ordinal) { return (BMonth)january.getRange().get(ordinal); }

  private BMonth(int ordinal) { super(ordinal); }

  public int getMonthOfYear() { return getOrdinal() + 1; }
  /** The month after this one (January after December). */
  public BMonth next() { return make((getOrdinal() + 1) % 12); }
  /** The month's short name (Jan ... Dec). */
  public String getShortDisplayTag(Context cx) { return java.time.Month.of(getMonthOfYear()).getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH); }

  public Type getType() { return TYPE; }

  public static final BMonth DEFAULT = january;
  public static final Type TYPE = Sys.loadType(BMonth.class);
}
