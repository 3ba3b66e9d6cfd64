// Stand-in for the host's widget toolkit: what is drawn under the pointer during a drag (an image and a text).
package javax.baja.ui.transfer;

import javax.baja.gx.BImage;

public class SimpleDragRenderer
{
  public SimpleDragRenderer(BImage image, String text) { this.image = image; this.text = text; }

  public BImage getImage() { return image; }
  public String getText() { return text; }

  private final BImage image;
  private final String text;
}
