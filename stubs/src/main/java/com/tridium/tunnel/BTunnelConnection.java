// Stand-in for the host tunnel module's client connection: the socket of a remote tool.
package com.tridium.tunnel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class BTunnelConnection
{
  public BTunnelConnection(Socket socket) throws IOException
  {
    this.socket = socket;
    in = socket.getInputStream();
    out = socket.getOutputStream();
  }

  public boolean isConnected() { return !socket.isClosed(); }

  /** Read len bytes; fewer when the client closes. */
  public int read(byte[] buf, int off, int len) throws IOException
  {
    int n = 0;
    while (n < len)
    {
      int r = in.read(buf, off + n, len - n);
      if (r < 0) break;
      n += r;
    }
    return n;
  }

  public synchronized void write(byte[] buf, int off, int len) throws IOException
  {
    out.write(buf, off, len);
    out.flush();
  }

  public void disconnect()
  {
    try { socket.close(); } catch (IOException e) {}
  }

  private final Socket socket;
  private final InputStream in;
  private final OutputStream out;
}
