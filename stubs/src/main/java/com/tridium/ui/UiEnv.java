// Stand-in for the host's widget toolkit environment: there are no native windows here, so no window decorations.
package com.tridium.ui;

import javax.baja.gx.Insets;
import javax.baja.ui.BWidget;

public class UiEnv
{
  public static UiEnv get() { return INSTANCE; }

  public Insets getWindowInsets(BWidget window) { return new Insets(0, 0, 0, 0); }

  /** Run on the ui thread: there is no other here, so at once (as BWidget.invokeLater). */
  public void invokeLater(Runnable r) { BWidget.invokeLater(r); }

  /** The open shells: none, nothing reaches a screen here. */
  public javax.baja.ui.BWidgetShell[] getShells() { return new javax.baja.ui.BWidgetShell[0]; }

  private static final UiEnv INSTANCE = new UiEnv();
  public static final UiEnv app = INSTANCE;
}
