// Stand-in for the host framework's workbench connection handler: how workbench reaches a station.
package com.tridium.workbench.auth;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BCnxHandler
  extends BComponent
{
  /** The handlers of the connection type: the host's one, to a station by host and port. */
  public static BCnxHandler[] getHandlersOnType(javax.baja.registry.TypeInfo cnxType, Object cx)
  {
    return new BCnxHandler[] { new BHostCnxHandler() };
  }

  /** Keep the connection as entered, for the next time. */
  public void saveCnx() {}

  public abstract boolean isSecure();

  /** The ord of the connection's target. */
  public abstract BOrd toHyperlink();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCnxHandler.class);
}
