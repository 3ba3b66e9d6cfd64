// Stand-in for the host's widget toolkit: a widget's place and size in its Px pane (x, y, width, height, each a value and a unit).
package javax.baja.ui;

public final class BLayout
{
  public static BLayout make(double x, int xUnit, double y, int yUnit, double w, int wUnit, double h, int hUnit)
  {
    // This stub drops the four units; the host's layout keeps them.
    return new BLayout(new double[] { x, y, w, h });
  }

  /** The layout of its text: x, y, width, height in pixels, separated by commas. */
  public static BLayout make(String s)
  {
    String[] p = s.split(",");
    return makeAbs(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), Double.parseDouble(p[2].trim()), Double.parseDouble(p[3].trim()));
  }

  /** Absolute place and size in pixels. */
  public static BLayout makeAbs(double x, double y, double w, double h) { return new BLayout(new double[] { x, y, w, h }); }

  /** Fills its parent: at 0,0, 100% wide and high. */
  public static final BLayout FILL = new BLayout(new double[] { 0, 0, 100, 100 });

  private BLayout(double[] v) { this.v = v; }

  public double getWidth() { return v[2]; }
  public double getHeight() { return v[3]; }

  private final double[] v;
}
