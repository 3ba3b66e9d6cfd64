// Stand-in for the host framework's int simple value.
package javax.baja.sys;

public final class BInteger
  extends BNumber
{
  public static BInteger make(int v) { return new BInteger(v); }

  private BInteger(int v) { this.v = v; }

  public int getInt() { return v; }
  public double getDouble() { return v; }
  public long getLong() { return (long)v; }
  public float getFloat() { return (float)v; }

  /**
   * Digits only, for MIN and MAX too, unlike the framework, which writes and reads "min" and
   * "max".
   */
  public String encodeToString() { return String.valueOf(v); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid int: " + s); }
  }

  public Type getType() { return TYPE; }

  private final int v;

  public static final BInteger DEFAULT = new BInteger((int)0);
  public static final BInteger MIN = new BInteger(Integer.MIN_VALUE);
  public static final BInteger MAX = new BInteger(Integer.MAX_VALUE);
  public static final Type TYPE = Sys.loadType(BInteger.class);
}
