// Stand-in for the host's graphics toolkit: a closed polygon.
package javax.baja.gx;

import java.awt.geom.Path2D;

public class PolygonGeom
  implements IGeom
{
  public PolygonGeom(double[] xs, double[] ys, int n)
  {
    path = new Path2D.Double();
    for (int i = 0; i < n; i++) { if (i == 0) path.moveTo(xs[i], ys[i]); else path.lineTo(xs[i], ys[i]); }
    path.closePath();
  }

  public boolean contains(double x, double y) { return path.contains(x, y); }

  public IRectGeom bounds() { java.awt.geom.Rectangle2D b = path.getBounds2D(); return new RectGeom(b.getX(), b.getY(), b.getWidth(), b.getHeight()); }

  private final Path2D.Double path;
}
