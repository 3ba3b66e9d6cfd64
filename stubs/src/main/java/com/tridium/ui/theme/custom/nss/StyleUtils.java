// Stand-in for the host's theme styling: style classes on widgets (nothing is drawn here).
package com.tridium.ui.theme.custom.nss;

import javax.baja.ui.BWidget;

public final class StyleUtils
{
  private StyleUtils() {}

  public static void addStyleClass(BWidget widget, String styleClass) {}
  /** A style class on a styled thing that is no widget (a wire-sheet glyph). */
  public static void addStyleClass(Object styled, String styleClass) {}
}
