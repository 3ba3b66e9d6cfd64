// Stand-in for the host tunnel module's service: takes remote tools' sockets on loopback and hands each to the tunnel it names.
package com.tridium.tunnel;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTunnelService
  extends BComponent
{
  /** The port; 0 takes a free one (see getLocalPort). */
  public static final Property port = newProperty(0, 0, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public int getLocalPort() { return server == null ? -1 : server.getLocalPort(); }

  public void started() throws Exception
  {
    server = new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
    Thread t = new Thread(this::accept, "TunnelService");
    t.setDaemon(true);
    t.start();
  }

  public void stopped() throws Exception
  {
    if (server != null) server.close();
  }

  /** A client first sends the identifier of its tunnel, ended by a newline. */
  private void accept()
  {
    while (!server.isClosed())
    {
      try
      {
        Socket s = server.accept();
        String id = readLine(s.getInputStream());
        BTunnel tunnel = null;
        for (BTunnel t : getChildren(BTunnel.class)) if (t.getIdentifier().equals(id)) tunnel = t;
        if (tunnel == null) s.close();
        else tunnel.connect(s);
      }
      catch (IOException e) {}
    }
  }

  private static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) b.write(c);
    return b.toString(StandardCharsets.UTF_8).trim();
  }

  private ServerSocket server;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTunnelService.class);
}
