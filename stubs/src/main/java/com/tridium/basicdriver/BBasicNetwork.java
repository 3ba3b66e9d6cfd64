// Stand-in for the host's basic-driver network: a comm stack opened on start when licensed, a poll scheduler, workers for async work and writes, synchronous send.
package com.tridium.basicdriver;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.util.BBasicCoalescingWorker;
import com.tridium.basicdriver.util.BBasicPollScheduler;
import com.tridium.basicdriver.util.BBasicWorker;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBasicNetwork
  extends BDeviceNetwork
{
  public static final Property pollScheduler = newProperty(0, new BBasicPollScheduler(), null);
  public BBasicPollScheduler getPollScheduler() { return (BBasicPollScheduler)get(pollScheduler); }

  public static final Property asyncWorker = newProperty(0, new BBasicWorker(), null);
  public BBasicWorker getAsyncWorker() { return (BBasicWorker)get(asyncWorker); }

  public static final Property writeWorker = newProperty(0, new BBasicCoalescingWorker(), null);
  public BBasicWorker getWriteWorker() { return (BBasicWorker)get(writeWorker); }

  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(1), null);
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  public static final Property retryCount = newProperty(0, 1, null);
  public int getRetryCount() { return getInt(retryCount); }
  public void setRetryCount(int v) { setInt(retryCount, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicNetwork.class);

////////////////////////////////////////////////////////////////
// Comm
////////////////////////////////////////////////////////////////

  /** The driver's comm stack. */
  protected abstract Comm makeComm();

  public Comm getComm() { return comm; }

  public boolean isCommActive() { return comm != null && comm.isActive(); }

  public Log getLog() { return Log.getLog(getType().getModuleName()); }

  /** Run a bus transaction for the caller. */
  public void dispatch(Runnable r) { r.run(); }

  public Message sendSync(Message msg) { return sendSync(msg, getResponseTimeout(), getRetryCount()); }

  public Message sendSync(Message msg, BRelTime responseTimeout, int retryCount)
  {
    if (!isCommActive() || msg == null) return null;
    if (!msg.getResponseExpected()) { comm.transmitNoResponse(msg); return null; }
    return comm.transmit(msg, responseTimeout, retryCount);
  }

  /** Queue work on the async worker. */
  public void post(Runnable r) { getAsyncWorker().post(r); }

  public void postAsync(Runnable r) { getAsyncWorker().post(r); }

  /** Queue a write on the write worker. */
  public void postWrite(Runnable r) { getWriteWorker().post(r); }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  /** After the licence check: the comm stack is made, and opened where the network is not in fault. */
  public void started() throws Exception
  {
    super.started();
    comm = makeComm();
    startComm();
  }

  public void stopped() throws Exception
  {
    super.stopped();
    if (comm != null) comm.stop();
  }

  protected void startComm()
  {
    if (isFault() || isDisabled() || comm == null) return;
    try
    {
      comm.start();
      pingOk();
    }
    catch (Exception e)
    {
      pingFail(String.valueOf(e.getMessage()));
      getLog().error("could not open " + getName() + ": " + e);
    }
  }

  private volatile Comm comm;
}
