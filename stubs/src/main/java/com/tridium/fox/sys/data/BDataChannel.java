// Stand-in for the host's fox data channel: resolves ords in a remote station (none is reachable here).
package com.tridium.fox.sys.data;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataChannel
  extends com.tridium.fox.sys.BFoxChannel
{
  public BObject resolve(BOrd ord, String[] options) throws Exception
  {
    throw new java.io.IOException("No station reachable to resolve " + ord);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataChannel.class);
}
