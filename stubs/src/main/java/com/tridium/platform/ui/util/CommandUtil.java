// Stand-in for the host platform tool's command helpers: a command's failure shown to the user.
package com.tridium.platform.ui.util;

import javax.baja.ui.BDialog;
import javax.baja.ui.Command;

public final class CommandUtil
{
  /** Shows the failure as an error over the command's owner. */
  public static void error(Command command, Throwable t) { BDialog.error(command.getOwner(), BDialog.TITLE_ERROR, String.valueOf(t), t); }
}
