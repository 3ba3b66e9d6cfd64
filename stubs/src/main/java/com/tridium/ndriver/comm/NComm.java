// Stand-in for the host framework's driver-toolkit communication stack: request/response over a link.
package com.tridium.ndriver.comm;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The host's link to the field bus is not here. The stand-in reaches a peer on this machine
 * (127.0.0.1) at the port the setting "ndriver.comm.port" names; without it a request fails
 * as an absent peer does. Frames: a 16-bit length, then the message body.
 */
public class NComm
{
  public NComm(IMessageFactory factory) { this.factory = factory; }

  public synchronized NMessage sendRequest(NMessage req) throws Exception
  {
    Integer port = Integer.getInteger("ndriver.comm.port");
    if (port == null) throw new IOException("no response: peer not available");
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    req.toOutputStream(body);
    try (Socket s = new Socket("127.0.0.1", port))
    {
      s.setSoTimeout(req.getResponseTimeOut());
      DataOutputStream out = new DataOutputStream(s.getOutputStream());
      out.writeShort(body.size());
      body.writeTo(out);
      out.flush();
      DataInputStream in = new DataInputStream(s.getInputStream());
      byte[] frame = new byte[in.readUnsignedShort()];
      in.readFully(frame);
      return factory.makeMessage(frame);
    }
  }

  private final IMessageFactory factory;
}
