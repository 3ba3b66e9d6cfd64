// Stand-in for the host tunnel module's tunnel: a station end that serves the connections of remote tools.
package com.tridium.tunnel;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTunnel
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /** The name a client asks for. */
  public String getIdentifier() { return getName(); }

  /** Serve one client until it goes. */
  public abstract void service(BTunnelConnection cx) throws IOException;

  public void sessionClosed(BTunnelConnection cx) {}

  public boolean supportsConcurrentConnections() { return false; }

  /** A client the tunnel service accepted for this tunnel: served on its own thread. */
  public void connect(Socket socket) throws IOException
  {
    BTunnelConnection cx = new BTunnelConnection(socket);
    synchronized (connections)
    {
      if (!isRunning() || !getEnabled() || (!connections.isEmpty() && !supportsConcurrentConnections()))
      {
        cx.disconnect();
        return;
      }
    }
    addConnection(cx);
    Thread t = new Thread(() -> {
      try { service(cx); }
      catch (IOException e) {}
      finally
      {
        cx.disconnect();
        removeConnection(cx);
        sessionClosed(cx);
      }
    }, "Tunnel:" + getName());
    t.setDaemon(true);
    t.start();
  }

  protected void addConnection(BTunnelConnection cx) { synchronized (connections) { connections.add(cx); } }

  protected void removeConnection(BTunnelConnection cx) { synchronized (connections) { connections.remove(cx); } }

  public BTunnelConnection[] getTunnelConnectionsArray()
  {
    synchronized (connections) { return connections.toArray(new BTunnelConnection[0]); }
  }

  public void doDisconnectAll()
  {
    for (BTunnelConnection cx : getTunnelConnectionsArray()) cx.disconnect();
  }

  private final List<BTunnelConnection> connections = new ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTunnel.class);
}
