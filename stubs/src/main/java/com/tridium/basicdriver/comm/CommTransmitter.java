// Stand-in for the host's basic-driver transmitter: writes a message to the output stream.
package com.tridium.basicdriver.comm;

import java.io.OutputStream;

import com.tridium.basicdriver.message.Message;

public class CommTransmitter
{
  public void writeMessage(Message message)
  {
    try
    {
      OutputStream out = getOutputStream();
      synchronized (out)
      {
        message.write(out);
        out.flush();
      }
    }
    catch (Exception e)
    {
      comm.handleFailedTransmit(message, e);
    }
  }

  public OutputStream getOutputStream() { return out; }

  public void setOutputStream(OutputStream out) { this.out = out; }

  public Comm getComm() { return comm; }

  void setComm(Comm comm) { this.comm = comm; }

  private volatile OutputStream out;
  private Comm comm;
}
