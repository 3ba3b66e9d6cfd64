// Stand-in for the host's fox point channel: invokes actions on a remote station's components (none is reachable here).
package com.tridium.nd.point;

import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointChannel
  extends com.tridium.fox.sys.BFoxChannel
{
  public BValue invoke(String ord, String action, BValue arg) throws Exception
  {
    throw new java.io.IOException("No station reachable to invoke " + action + " on " + ord);
  }

  /** Write the value to the slot of the remote component: none is reachable here. */
  public void write(javax.baja.naming.BOrd ord, String slot, javax.baja.status.BStatusValue value) throws Exception
  {
    throw new java.io.IOException("No station reachable to write " + slot + " of " + ord);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointChannel.class);
}
