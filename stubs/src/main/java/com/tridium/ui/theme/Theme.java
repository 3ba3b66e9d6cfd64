// Stand-in for the host's widget toolkit: the look of widgets (fonts and brushes).
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;

public final class Theme
{
  public static WidgetTheme widget() { return WIDGET; }

  public static final class WidgetTheme
  {
    public BBrush getWindowBackground() { return BColor.white.toBrush(); }
    public BFont getTextFont() { return BFont.DEFAULT; }
    public BFont getBoldText() { return BFont.make("bold 12pt Sans-Serif"); }
  }

  private static final WidgetTheme WIDGET = new WidgetTheme();

  private Theme() {}
}
