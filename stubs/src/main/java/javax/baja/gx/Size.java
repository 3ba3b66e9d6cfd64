// Stand-in for the host's graphics toolkit: a width and height.
package javax.baja.gx;

public class Size
{
  public Size(double width, double height) { this.width = width; this.height = height; }

  public final double width;
  public final double height;
}
