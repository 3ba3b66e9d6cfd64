// Stand-in for the host framework's workbench login dialog handler of digest authentication schemes.
package com.tridium.workbench.auth;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDigestWbDialogHandler
  extends BObject
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDigestWbDialogHandler.class);
}
