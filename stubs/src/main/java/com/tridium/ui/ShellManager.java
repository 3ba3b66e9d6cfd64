// Stand-in for the host's widget toolkit: what shows a widget shell (a window system, a browser page).
package com.tridium.ui;

import javax.baja.ui.BWidgetShell;

public abstract class ShellManager
{
  protected ShellManager(BWidgetShell shell) { this.shell = shell; }

  public BWidgetShell getShell() { return shell; }

  private final BWidgetShell shell;
}
