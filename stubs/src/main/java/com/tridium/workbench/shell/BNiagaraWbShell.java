// Stand-in for the host's workbench: the workbench window (shell) of the user.
package com.tridium.workbench.shell;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;

public class BNiagaraWbShell
  extends BWbShell
{
  /** The user's context: none here. */
  public Context getContext() { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraWbShell.class);
}
