// Stand-in for the host's fox sys channel of a session's connection (no station is reachable here).
package com.tridium.fox.sys;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSysChannel
  extends BFoxChannel
{
  /** Call a method of a remote component: no station is reachable here. */
  public java.util.Optional<Object> niagaraRpc(javax.baja.naming.BOrd ord, String method, Object[] args) throws Exception
  {
    throw new java.io.IOException("No station reachable for " + ord);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSysChannel.class);
}
