// Stand-in for the host framework's session with a platform daemon.
package com.tridium.platform.daemon;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDaemonSession
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonSession.class);
}
