// Stand-in for the host's default dev-driver communicator: start/stop hooks, transaction manager and log around the communicator stand-in's transactions; its receiver reads on a thread of its own.
package com.tridium.ddf.comm.defaultComm;

import javax.baja.log.Log;
import javax.baja.sys.*;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.comm.BIDdfCommunicator;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;

public class BDdfCommunicator
  extends com.tridium.ddf.comm.BDdfCommunicator
  implements BIDdfCommunicator, IDdfFacetConst
{
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);
  public BValue getDdfTransactionMgr() { return get(transactionManager); }

  public BDdfReceiver getReceiver() { return (BDdfReceiver)getDdfReceiver(); }

  public Log getLog() { return Log.getLog(getType().getTypeName()); }

  public void communicatorStarted() throws Exception {}
  public void communicatorStopped() throws Exception {}

  /** Start the transactions' worker and the receiver's thread. */
  public void startCommunicating()
  {
    try { startWorker(); }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  public void started() throws Exception { communicatorStarted(); startCommunicating(); }
  public void atSteadyState() throws Exception {}
  public void stopped() throws Exception { stopWorker(); communicatorStopped(); }

  protected void open() throws Exception { getReceiver().startReceiving(); }
  protected void close() { getReceiver().stopReceiving(); }
  protected void setReceiveDeadline(long ticks) { getReceiver().deadline = ticks; }

  /** Frames that came in before the request went out answer no one. */
  public synchronized void transact(BIDdfRequest req) throws Exception
  {
    getReceiver().frames.clear();
    super.transact(req);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommunicator.class);
}
