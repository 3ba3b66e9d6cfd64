// Stand-in for the host's graphics toolkit: a rectangle.
package javax.baja.gx;

public interface IRectGeom
  extends IGeom
{
  double x();
  double y();
  double width();
  double height();
}
