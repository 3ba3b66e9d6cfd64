// Stand-in for the host's graphics toolkit: an ellipse in its bounding box.
package javax.baja.gx;

public class EllipseGeom
  extends RectGeom
{
  public EllipseGeom(double x, double y, double width, double height) { super(x, y, width, height); }

  public boolean contains(double px, double py) { return new java.awt.geom.Ellipse2D.Double(x, y, width, height).contains(px, py); }
}
