// Stand-in for the host's widget toolkit: the look of widgets (fonts and brushes).
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;

/**
 * All brushes and fonts here are fixed values (white backgrounds, default fonts), unlike the
 * host's theme, whose look comes from the theme that is installed.
 */
public final class Theme
{
  public static WidgetTheme widget() { return WIDGET; }

  public static final class WidgetTheme
  {
    public BBrush getWindowBackground() { return BColor.white.toBrush(); }
    public BBrush getControlBackground() { return BColor.white.toBrush(); }
    public BFont getTextFont() { return BFont.DEFAULT; }
    public BBrush getTextDisabled(javax.baja.ui.BWidget w) { return BColor.make(128, 128, 128).toBrush(); }
    public BFont getBoldText() { return BFont.make("bold 12pt Sans-Serif"); }
    public BFont getLargeBoldFont() { return BFont.make("bold 16pt Sans-Serif"); }
  }

  public static PaneTheme pane() { return PANE; }
  public static WidgetTheme label() { return WIDGET; }
  public static PaneTheme scrollPane() { return PANE; }
  public static PaneTheme scrollBar() { return PANE; }
  public static TableTheme table() { return TABLE; }

  public static final class PaneTheme
  {
    public BBrush getControlBackground() { return BColor.white.toBrush(); }
  }

  public static final class TableTheme
  {
    public BFont getCellFont() { return BFont.DEFAULT; }
    public BBrush getTextBrush() { return BColor.black.toBrush(); }
    public BBrush getWindowBackground() { return BColor.white.toBrush(); }
  }

  private static final WidgetTheme WIDGET = new WidgetTheme();
  private static final PaneTheme PANE = new PaneTheme();
  private static final TableTheme TABLE = new TableTheme();

  /** The look of the wire sheet. */
  public static WiresheetTheme wiresheet() { return WIRESHEET; }
  private static final WiresheetTheme WIRESHEET = new WiresheetTheme();

  /** The name of the theme in use. */
  public static String getInstalledThemeName() { return "Standard"; }

  private Theme() {}
}
