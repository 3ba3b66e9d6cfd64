// Stand-in for the host's default dev-driver receiver: a thread of its own receives frames (bytes framed by the subclass's start, complete and check tests, unless it receives whole frames itself) and the transaction in progress takes a copy of each until its deadline.
package com.tridium.ddf.comm.defaultComm;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.baja.sys.*;

import com.tridium.ddf.comm.DdfDataFrame;
import com.tridium.ddf.comm.IDdfDataFrame;

public abstract class BDdfReceiver
  extends com.tridium.ddf.comm.BDdfReceiver
{
  /** Positive where the bytes so far begin a frame; else the first of them is dropped. */
  protected abstract int isStartOfFrame(IDdfDataFrame frameSoFar);
  protected abstract boolean isCompleteFrame(IDdfDataFrame frameSoFar);
  /** A complete frame that fails its check is dropped. */
  protected abstract boolean checkFrame(IDdfDataFrame completeFrame);

  /** The next byte from the medium. */
  protected int readByte() throws Exception { throw new IOException("no byte source"); }

  /** The tag that would match a frame to its request; none: a frame goes to the transaction in progress. */
  protected BSimple computeTag(IDdfDataFrame frame) { return null; }

  protected IDdfDataFrame doReceiveFrame() throws Exception
  {
    resetReceiveBuffer();
    DdfDataFrame buf = getInternalBuffer();
    while (true)
    {
      int b = readByte();
      if (b < 0) throw new EOFException();
      buf.write(b);
      if (isStartOfFrame(buf) <= 0)
      {
        byte[] f = buf.getFrameBytes();
        buf.reset();
        for (int i = 1; i < f.length; i++) buf.write(f[i]);
      }
      else if (isCompleteFrame(buf))
      {
        if (checkFrame(buf)) return buf;
        buf.reset();
      }
    }
  }

  /** The next frame the receive thread got, by the deadline of the transaction in progress. */
  public IDdfDataFrame receiveFrame() throws Exception
  {
    long d = deadline;
    IDdfDataFrame f = d == 0 ? frames.take() : frames.poll(Math.max(0, d - Clock.ticks()), TimeUnit.MILLISECONDS);
    if (f == null) throw new InterruptedIOException("response timeout");
    return f;
  }

  synchronized void startReceiving()
  {
    frames.clear();
    Thread t = new Thread(this::receive, "DdfReceive:" + getDdfCommunicator().getSlotPath());
    t.setDaemon(true);
    thread = t;
    t.start();
  }

  synchronized void stopReceiving()
  {
    Thread t = thread;
    thread = null;
    if (t != null) t.interrupt();
  }

  private void receive()
  {
    while (thread == Thread.currentThread())
    {
      try
      {
        frames.add(doReceiveFrame().getFrameCopy());
      }
      catch (Exception e)
      {
        if (thread != Thread.currentThread()) return;
        java.util.logging.Logger.getLogger("ddf").fine("receive failed: " + e);
        try { Thread.sleep(100); } catch (InterruptedException ie) { return; }
      }
    }
  }

  final LinkedBlockingQueue<IDdfDataFrame> frames = new LinkedBlockingQueue<>();
  volatile long deadline;
  private volatile Thread thread;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReceiver.class);
}
