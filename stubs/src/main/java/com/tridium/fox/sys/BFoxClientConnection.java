// Stand-in for the host's fox client connection to a remote station: engaged by interests; no station is reachable here.
package com.tridium.fox.sys;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFoxClientConnection
  extends BComponent
{
  /** One that keeps the connection open while it is engaged. */
  public interface Interest
  {
    default void clientOpened() {}
    default void clientClosed() {}
    default void serverOpened() {}
    default void serverClosed() {}
  }

  /** Open the connection for the interest, without retries: no remote station is here, so it fails as an absent one would. */
  public void engageNoRetry(Interest interest) throws Exception
  {
    throw new java.io.IOException("No station reachable for " + toPathString());
  }

  public void disengage(Interest interest) {}

  public boolean isEngaged(Interest interest) { return false; }

  /** The connection's channels, by name. */
  public BFoxSession.Channels getChannels() { return channels; }

  private final BFoxSession.Channels channels = new BFoxSession.Channels();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);
}
