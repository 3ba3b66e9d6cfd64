// Stand-in for the host framework's long simple value.
package javax.baja.sys;

public final class BLong
  extends BNumber
{
  public static BLong make(long v) { return new BLong(v); }

  private BLong(long v) { this.v = v; }

  public long getLong() { return v; }
  public double getDouble() { return v; }
  public int getInt() { return (int)v; }
  public float getFloat() { return (float)v; }

  /**
   * Digits only, for MIN and MAX too, unlike the framework, which writes and reads "min" and
   * "max".
   */
  public String encodeToString() { return String.valueOf(v); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Long.parseLong(s.trim())); }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid long: " + s); }
  }

  public Type getType() { return TYPE; }

  private final long v;

  public static final BLong DEFAULT = new BLong((long)0);
  public static final BLong MIN = new BLong(Long.MIN_VALUE);
  public static final BLong MAX = new BLong(Long.MAX_VALUE);
  public static final Type TYPE = Sys.loadType(BLong.class);
}
