// Stand-in for the host framework's image implementation: the pixels of an image, read from the file its ord names (the JDK's image readers).
package com.tridium.gx;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.imageio.ImageIO;

public class ImagePeer
{
  public ImagePeer(BImage image) { this.image = image; }

  /** Load the pixels where not loaded yet; an image that cannot be read stays empty (0 x 0). */
  public void sync()
  {
    if (pixels != null) return;
    BufferedImage img = null;
    if (image != null && !image.isNull())
    {
      try (InputStream in = ((BIFile)image.getOrd().get()).getInputStream()) { img = ImageIO.read(in); }
      catch (Exception e) { img = null; }
    }
    if (img == null) { pixels = new int[0]; return; }
    width = img.getWidth();
    height = img.getHeight();
    pixels = img.getRGB(0, 0, width, height, null, 0, width);
  }

  /** The pixels, a row after another, as ARGB. */
  public int[] getPixels() { sync(); return pixels; }
  public double getWidth() { sync(); return width; }
  public double getHeight() { sync(); return height; }

  private final BImage image;
  private int[] pixels;
  private int width, height;
}
