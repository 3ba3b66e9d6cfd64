// Stand-in for the host's dev-driver serial communicator: opens the network's serial port (fails where it is absent); its input reads return -1 when idle and time out at the frame's deadline.
package com.tridium.ddfSerial.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import javax.baja.serial.BISerialPort;
import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddfSerial.BDdfSerialNetwork;

public abstract class BDdfSerialCommunicator
  extends BDdfCommunicator
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialCommunicator.class);

  public BDdfSerialNetwork getDdfSerialNetwork() { return (BDdfSerialNetwork)getParent(); }
  public InputStream getSerialInputStream() { return in; }
  public OutputStream getSerialOutputStream() { return out; }

  protected void open() throws Exception
  {
    BDdfSerialNetwork net = getDdfSerialNetwork();
    try
    {
      port = net.getSerialPortConfig().open(net.getName());
    }
    catch (Exception e)
    {
      net.configFail(e.getMessage());
      throw e;
    }
    raw = port.getInputStream();
    out = port.getOutputStream();
    net.configOk();
  }

  protected void close()
  {
    BISerialPort p = port;
    port = null;
    if (p != null) p.close();
  }

  protected void setReceiveDeadline(long ticks) { deadline = ticks; }

  private final InputStream in = new InputStream()
  {
    // Returns -1 when the line is idle, although the InputStream contract uses -1 for end of
    // stream, so callers must retry rather than stop.
    public int read() throws IOException
    {
      long idle = Clock.ticks() + 20;
      while (true)
      {
        if (raw.available() > 0) return raw.read();
        long now = Clock.ticks();
        if (deadline != 0 && now > deadline) throw new InterruptedIOException("response timeout");
        if (now > idle) return -1;
        try { Thread.sleep(2); } catch (InterruptedException e) { throw new InterruptedIOException(); }
      }
    }
    public int available() throws IOException { return raw.available(); }
  };

  private volatile BISerialPort port;
  private volatile InputStream raw;
  private volatile OutputStream out;
  private volatile long deadline;
}
