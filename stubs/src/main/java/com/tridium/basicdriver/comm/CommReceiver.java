// Stand-in for the host's basic-driver receiver: the driver's receive() reads one frame off the input stream.
package com.tridium.basicdriver.comm;

import java.io.InputStream;

import com.tridium.basicdriver.message.ReceivedMessage;

public abstract class CommReceiver
{
  /** Read one frame; null when nothing whole came. */
  protected abstract ReceivedMessage receive() throws Exception;

  public InputStream getInputStream() { return in; }

  public void setInputStream(InputStream in) { this.in = in; }

  public Comm getComm() { return comm; }

  void setComm(Comm comm) { this.comm = comm; }

  private volatile InputStream in;
  private Comm comm;
}
