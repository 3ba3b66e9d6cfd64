// Stand-in for the host's graphics toolkit: what a widget's paint draws; nothing reaches a screen here.
package javax.baja.gx;

public class Graphics
{
  public void setFont(BFont font) { this.font = font; }
  public BFont getFont() { return font; }
  public void setBrush(BBrush brush) { this.brush = brush; }
  public void setBrush(BColor color) { this.brush = color.toBrush(); }
  public BBrush getBrush() { return brush; }

  public void setPen(BPen pen) { this.pen = pen; }
  /**
   * Both do nothing here, so settings made after push survive pop; the host toolkit's pop restores
   * what push saved.
   */
  public void push() {}
  public void pop() {}
  public void transform(BTransform t) {}

  public void clip(double x, double y, double w, double h) {}
  public void drawString(String text, double x, double y) {}
  public void strokeRect(double x, double y, double w, double h) {}
  public void strokeLine(double x1, double y1, double x2, double y2) {}
  public void fillRect(double x, double y, double w, double h) {}
  public void drawImage(BImage image, double x, double y) {}
  public void fill(IGeom geom) {}
  public void stroke(IGeom geom) {}
  public void useAntiAliasing(boolean on) {}

  private BFont font = BFont.DEFAULT;
  private BBrush brush = BBrush.NULL;
  private BPen pen = BPen.DEFAULT;
}
