// Stand-in for the host's widget toolkit: painting helpers.
package com.tridium.ui;

import javax.baja.gx.Graphics;

public final class PaintUtil
{
  private PaintUtil() {}

  /** Fill the rectangle with diagonal lines 4 pixels apart, in the current brush. */
  public static void fillHatched(Graphics g, double x, double y, double w, double h)
  {
    for (double d = 4; d < w + h; d += 4)
      g.strokeLine(x + Math.min(d, w), y + d - Math.min(d, w), x + Math.max(0, d - h), y + d - Math.max(0, d - h));
  }
}
