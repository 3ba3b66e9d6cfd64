// Stand-in for the host's graphics toolkit: a shape.
package javax.baja.gx;

public interface IGeom
{
  IRectGeom bounds();
}
