// Stand-in for the host's graphics toolkit: a 2D transform (translation here).
package javax.baja.gx;

public final class BTransform
{
  public static BTransform makeTranslate(double x, double y) { return new BTransform(x, y); }

  /** A scaling (nothing is drawn here: only translations are kept). */
  public static BTransform makeScale(double sx, double sy) { return new BTransform(0, 0); }

  private BTransform(double x, double y) { this.x = x; this.y = y; }

  public double getX() { return x; }
  public double getY() { return y; }

  private final double x, y;
}
