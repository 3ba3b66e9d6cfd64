// Stand-in for the host framework's enum value with an ordinal and an optional range given at run time.
package javax.baja.sys;

public final class BDynamicEnum
  extends BEnum
{
  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range); }
  public static BDynamicEnum make(BEnum e) { return new BDynamicEnum(e.getOrdinal(), e.getRange()); }

  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }
  public BEnumRange getRange() { return range; }

  public String encodeToString() { return range == BEnumRange.DEFAULT ? String.valueOf(ordinal) : ordinal + "@" + range.encodeToString(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    int at = s.indexOf('@');
    try
    {
      if (at < 0) return make(Integer.parseInt(s.trim()));
      return make(Integer.parseInt(s.substring(0, at).trim()), (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1)));
    }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid dynamic enum: " + s); }
  }

  public Type getType() { return TYPE; }

  private final int ordinal;
  private final BEnumRange range;

  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
}
