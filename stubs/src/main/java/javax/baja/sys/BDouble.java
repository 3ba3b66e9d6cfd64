// Stand-in for the host framework's double simple value.
package javax.baja.sys;

public final class BDouble
  extends BNumber
{
  public static BDouble make(double v) { return new BDouble(v); }
  /** The double of the text; NumberFormatException where it is none. */
  public static BDouble make(String s) { return make(Double.parseDouble(s.trim())); }
  public int compareTo(BDouble o) { return Double.compare(v, o.v); }
  public static boolean equals(double a, double b) { return a == b || (Double.isNaN(a) && Double.isNaN(b)); }

  private BDouble(double v) { this.v = v; }

  public double getDouble() { return v; }
  public int getInt() { return (int)v; }
  public long getLong() { return (long)v; }
  public float getFloat() { return (float)v; }

  /**
   * NaN and the infinities encode here as Java's "NaN", "Infinity" and "-Infinity", unlike
   * Niagara, which writes "nan", "+inf" and "-inf".
   */
  public String encodeToString() { return String.valueOf(v); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Double.parseDouble(s.trim())); }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid double: " + s); }
  }

  public Type getType() { return TYPE; }

  private final double v;

  public static final BDouble DEFAULT = new BDouble((double)0);
  public static final BDouble NaN = new BDouble(Double.NaN);
  public static final BDouble POSITIVE_INFINITY = new BDouble(Double.POSITIVE_INFINITY);
  public static final BDouble NEGATIVE_INFINITY = new BDouble(Double.NEGATIVE_INFINITY);
  public static final Type TYPE = Sys.loadType(BDouble.class);
}
