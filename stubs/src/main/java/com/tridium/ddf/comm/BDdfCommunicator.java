// Stand-in for the host's dev-driver communicator: queues requests and runs each as one transaction on its worker (send, receive frames, hand each to the request, acknowledge, until a response, error or timeout).
package com.tridium.ddf.comm;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import javax.baja.sys.*;

import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;
import com.tridium.ddf.comm.req.BDdfWriteRequest;
import com.tridium.ddf.comm.req.BIDdfPingRequest;
import com.tridium.ddf.comm.req.BIDdfReadRequest;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.req.IDdfWritable;
import com.tridium.ddf.comm.rsp.BIDdfMultiFrameResponse;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfTransmitAckResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

public abstract class BDdfCommunicator
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommunicator.class);

  public BDdfReceiver getDdfReceiver() { return (BDdfReceiver)get("receiver"); }
  public BDdfTransmitter getDdfTransmitter() { return (BDdfTransmitter)get("transmitter"); }

  /** Queue the request; its worker runs it when the medium is open. */
  public void communicate(BIDdfRequest req) { queue.add(req); }

  /** Whether this request may run now; refused ones are dropped. */
  protected boolean grantAccess(BIDdfRequest req) { return true; }

  /** Whether the worker starts at steady state rather than on start. */
  protected boolean isSteadyStateWorker() { return false; }

  /** Open the medium; an IOException where it is absent. */
  protected abstract void open() throws Exception;
  protected abstract void close();
  /** Called with the deadline of the frame the receiver now reads (0: none). */
  protected void setReceiveDeadline(long ticks) {}

  public void started() throws Exception { if (!isSteadyStateWorker()) startWorker(); }
  public void atSteadyState() throws Exception { if (isSteadyStateWorker()) startWorker(); }
  public void stopped() throws Exception { stopWorker(); }

  public synchronized void startWorker() throws Exception
  {
    if (worker != null) return;
    open();
    worker = new Thread(this::work, "DdfComm:" + getParent().getName());
    worker.setDaemon(true);
    worker.start();
  }

  public synchronized void stopWorker()
  {
    Thread t = worker;
    worker = null;
    if (t != null) t.interrupt();
    close();
  }

  private void work()
  {
    while (worker == Thread.currentThread())
    {
      BIDdfRequest req;
      try { req = queue.take(); } catch (InterruptedException e) { return; }
      if (!grantAccess(req)) continue;
      try { transact(req); }
      catch (InterruptedException e) { return; }
      catch (Exception e) { java.util.logging.Logger.getLogger("ddf").log(Level.FINE, "transaction failed", e); }
    }
  }

  /** One transaction: the request's bytes out, frames in until it has its response. */
  public synchronized void transact(BIDdfRequest req) throws Exception
  {
    getDdfTransmitter().forceTransmit(req);
    if (req instanceof BDdfRawTransmitRequest) return;
    BRelTime t = req.getResponseTimeout();
    if (t == null) t = getDdfReceiver().getResponseTimeout();
    long deadline = Clock.ticks() + t.getMillis();
    try
    {
      while (true)
      {
        setReceiveDeadline(deadline);
        IDdfDataFrame frame;
        try { frame = getDdfReceiver().receiveFrame(); }
        catch (java.io.InterruptedIOException e) { timeout(req); return; }
        BIDdfResponse rsp;
        try { rsp = req.processReceive(frame); }
        catch (DdfResponseException e) { error(req, e); return; }
        if (rsp == null) continue;
        if (rsp instanceof BIDdfTransmitAckResponse)
        {
          byte[] ack = ((BIDdfTransmitAckResponse)rsp).getBytes();
          if (ack.length > 0) getDdfTransmitter().transmitBytes(ack);
        }
        if (rsp instanceof BIDdfMultiFrameResponse && !((BIDdfMultiFrameResponse)rsp).isComplete())
        {
          deadline = Clock.ticks() + t.getMillis();
          continue;
        }
        respond(req, rsp);
        return;
      }
    }
    finally { setReceiveDeadline(0); }
  }

  private void respond(BIDdfRequest req, BIDdfResponse rsp)
  {
    if (req instanceof BIDdfReadRequest && rsp instanceof BIDdfReadResponse)
      for (IDdfReadable r : ((BIDdfReadRequest)req).getReadableSource())
        r.readOk(((BIDdfReadResponse)rsp).parseReadValue(r));
    if (req instanceof BDdfWriteRequest)
      for (IDdfWritable w : ((BDdfWriteRequest)req).getWritableSource())
        w.writeOk(rsp instanceof BIDdfReadResponse ? ((BIDdfReadResponse)rsp).parseReadValue(null) : null);
    if (req instanceof BIDdfPingRequest && ((BIDdfPingRequest)req).getAutoPingOk())
      for (IDdfPingable p : pingable(req)) p.pingOk();
    req.processResponse(rsp);
  }

  private void error(BIDdfRequest req, DdfResponseException e)
  {
    if (req instanceof BIDdfReadRequest)
      for (IDdfReadable r : ((BIDdfReadRequest)req).getReadableSource()) r.readFail(e.getMessage());
    if (req instanceof BDdfWriteRequest)
      for (IDdfWritable w : ((BDdfWriteRequest)req).getWritableSource()) w.writeFail(e.getMessage());
    if (req instanceof BIDdfPingRequest && ((BIDdfPingRequest)req).getAutoPingFailOnError())
      for (IDdfPingable p : pingable(req)) p.pingFail(e.getMessage());
    req.processErrorResponse(e);
  }

  private void timeout(BIDdfRequest req)
  {
    if (req instanceof BIDdfReadRequest)
      for (IDdfReadable r : ((BIDdfReadRequest)req).getReadableSource()) r.readFail("timeout");
    if (req instanceof BDdfWriteRequest)
      for (IDdfWritable w : ((BDdfWriteRequest)req).getWritableSource()) w.writeFail("timeout");
    if (req instanceof BIDdfPingRequest && ((BIDdfPingRequest)req).getAutoPingFailOnTimeout())
      for (IDdfPingable p : pingable(req)) p.pingFail("timeout");
    req.processTimeout();
  }

  private static IDdfPingable[] pingable(BIDdfRequest req)
  {
    IDdfPingable[] p = ((BIDdfPingRequest)req).getPingableSource();
    return p == null ? new IDdfPingable[0] : p;
  }

  private final LinkedBlockingQueue<BIDdfRequest> queue = new LinkedBlockingQueue<>();
  private volatile Thread worker;
}
