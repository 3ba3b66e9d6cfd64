// Stand-in for the host framework's float simple value.
package javax.baja.sys;

public final class BFloat
  extends BNumber
{
  public static BFloat make(float v) { return new BFloat(v); }

  private BFloat(float v) { this.v = v; }

  public float getFloat() { return v; }
  public double getDouble() { return v; }
  public int getInt() { return (int)v; }
  public long getLong() { return (long)v; }

  /**
   * Gives Java's "NaN" and "Infinity" text, unlike the framework, which writes "nan", "+inf" and
   * "-inf".
   */
  public String encodeToString() { return String.valueOf(v); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Float.parseFloat(s.trim())); }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid float: " + s); }
  }

  public Type getType() { return TYPE; }

  private final float v;

  public static final BFloat DEFAULT = new BFloat((float)0);
  public static final BFloat NaN = new BFloat(Float.NaN);
  public static final BFloat POSITIVE_INFINITY = new BFloat(Float.POSITIVE_INFINITY);
  public static final BFloat NEGATIVE_INFINITY = new BFloat(Float.NEGATIVE_INFINITY);
  public static final Type TYPE = Sys.loadType(BFloat.class);
}
