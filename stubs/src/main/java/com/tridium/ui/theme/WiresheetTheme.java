// Stand-in for the host's widget toolkit: the look of the wire sheet (selection and canvas brushes).
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

public final class WiresheetTheme
{
  public GlyphTheme glyph() { return GLYPH; }
  public CanvasTheme canvas() { return CANVAS; }

  public static final class GlyphTheme
  {
    public BBrush getSelectionForeground(Object glyph) { return BColor.blue.toBrush(); }
    public BBrush getSelectionBackground(Object glyph) { return BColor.white.toBrush(); }
  }

  public static final class CanvasTheme
  {
    public BBrush getBackground(Object widget) { return BColor.white.toBrush(); }
  }

  private static final GlyphTheme GLYPH = new GlyphTheme();
  private static final CanvasTheme CANVAS = new CanvasTheme();
}
