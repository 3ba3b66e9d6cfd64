// Stand-in for the host's wire sheet: the edge or corner of a glyph under the pointer, which a drag resizes.
package com.tridium.wiresheet;

public final class ResizeZone
{
  /** The zone at the point (glyph pixels): within 4 pixels of an edge, else null. */
  public static ResizeZone make(ComponentGlyph glyph, double x, double y)
  {
    int h = x < 4 ? -1 : x > glyph.pw - 4 ? 1 : 0;
    int v = y < 4 ? -1 : y > glyph.ph - 4 ? 1 : 0;
    return h == 0 && v == 0 ? null : new ResizeZone(h, v);
  }

  private ResizeZone(int horizontal, int vertical) { this.horizontal = horizontal; this.vertical = vertical; }

  /** -1 left/top edge, 1 right/bottom edge, 0 neither. */
  public final int horizontal, vertical;
}
