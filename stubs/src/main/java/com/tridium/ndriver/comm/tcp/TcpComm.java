// Stand-in for the host framework's driver-toolkit TCP comm: sends a request to its address and reads one framed response.
package com.tridium.ndriver.comm.tcp;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BIpAddress;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpComm
  extends NComm
{
  public TcpComm(NLinkMessageFactory linkFactory, IMessageFactory factory)
  {
    super(factory);
    this.linkFactory = linkFactory;
    this.factory = factory;
  }

  public synchronized NMessage sendRequest(NMessage req) throws Exception
  {
    if (!(req.getAddress() instanceof BIpAddress)) throw new IOException("no address");
    BIpAddress a = (BIpAddress)req.getAddress();
    IOException last = null;
    for (int i = 0; i <= req.getRetryCount(); i++)
    {
      try (Socket s = new Socket())
      {
        s.connect(new InetSocketAddress(a.getHost(), a.getPort()), req.getResponseTimeOut());
        s.setSoTimeout(req.getResponseTimeOut());
        req.toOutputStream(s.getOutputStream());
        s.getOutputStream().flush();
        LinkMessage link = linkFactory.getLinkMessage();
        if (!link.receive(s.getInputStream())) throw new IOException("connection closed");
        return factory.makeMessage(link.getByteArray());
      }
      catch (IOException e) { last = e; }
    }
    throw last;
  }

  private final NLinkMessageFactory linkFactory;
  private final IMessageFactory factory;
}
