package com.tridium.hx.px;

import com.tridium.ui.ShellManager;

/**
 * HxShellManager shows a Px page's widget shell in the browser: the page is
 * written by the hx agents of its widgets, so the shell draws nothing itself.
 */
public class HxShellManager
  extends ShellManager
{
  public HxShellManager(BHxWidgetShell shell)
  {
    // Takes only an hx widget shell; the rest of the behaviour is ShellManager's.
    super(shell);
  }
}
