// Stand-in for the host's fox channel of a session's connection.
package com.tridium.fox.sys;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFoxChannel
  extends BObject
{
  /** The session whose connection the channel is on (null where none). */
  public BFoxSession getSession() { return session; }
  BFoxSession session;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxChannel.class);
}
