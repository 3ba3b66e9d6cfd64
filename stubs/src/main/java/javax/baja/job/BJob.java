// Stand-in for the host framework's job: submitted to the job service, runs on its own thread, reports state, progress and log.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BJob
  extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY | Flags.TRANSIENT, BJobState.unknown, null);
  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }

  public static final Property progress = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getProgress() { return getInt(progress); }

  public static final Property startTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);
  public static final Property endTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);

  public static final Property failureCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFailureCause() { return getString(failureCause); }

  public static final Action cancel = newAction(0, null);
  public void cancel() { invoke(cancel, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJob.class);

  /** Add the job to the station's job service and start it; returns the job's ord. */
  public BOrd submit(Context cx)
  {
    return BJobService.getService().submit(this, cx);
  }

  /** The job's work, on the job's own thread. */
  public abstract void doRun(Context cx) throws Exception;

  public void doCancel()
  {
    if (!getJobState().isComplete()) setJobState(BJobState.canceling);
    Thread t = thread;
    if (t != null) t.interrupt();
  }

  public boolean isAlive() { return getJobState() == BJobState.running; }

  public JobLog log() { return log; }

  public void progress(int percent) { setInt(progress, percent, null); }

  public void setProgress(int percent) { progress(percent); }

  public void success() { if (!getJobState().isComplete()) end(BJobState.success); }

  public void failed(Throwable cause)
  {
    if (getJobState().isComplete()) return;
    setString(failureCause, String.valueOf(cause), null);
    log.error("failed", cause);
    end(BJobState.failed);
  }

  public void canceled() { if (!getJobState().isComplete()) end(BJobState.canceled); }

  /** Blocks until the job is complete or the time is up; true when it is complete. */
  public boolean join(long ms) throws InterruptedException
  {
    Thread t = thread;
    if (t != null) t.join(ms);
    return getJobState().isComplete();
  }

  void start(Context cx)
  {
    set(startTime, BAbsTime.now(), null);
    setJobState(BJobState.running);
    thread = new Thread(() -> {
      try
      {
        doRun(cx);
        // a job that is itself a Runnable was handed to a worker by doRun: it ends itself when it has run
        if (this instanceof Runnable) return;
        if (getJobState() == BJobState.canceling) canceled(); else success();
      }
      catch (InterruptedException e) { canceled(); }
      catch (Throwable e) { failed(e); }
      finally { thread = null; }
    }, "Job:" + getName());
    thread.setDaemon(true);
    thread.start();
  }

  private void end(BJobState state)
  {
    set(endTime, BAbsTime.now(), null);
    setJobState(state);
  }

  private final JobLog log = new JobLog();
  private volatile Thread thread;
}
