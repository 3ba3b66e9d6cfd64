/*
 * Holds the configuration and run state of one system index job and runs it through a queued
 * action. An invoke of execute is caught in post, which marks the descriptor pending and hands the
 * invocation to the service's executor, keyed by device name. The doExecute method then runs the
 * subclass's executeIndex, records success or failure, and feeds the elapsed time to the service's
 * statistics. State moves from idle to pending to inProgress and back to idle, and a new execute
 * is dropped unless the state is idle. Status is derived from enabled, whether the service is
 * operational, and the last fault cause.
 */
package com.tridium.systemIndex;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * Base of the descriptors that export or import one part of the system index; an execute runs
 * on the system index service's executor for the descriptor's device, and the service keeps
 * statistics of the executions.
 */
@NiagaraType
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "state", type = "BDescriptorState", defaultValue = "BDescriptorState.idle", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "lastAttempt", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "lastSuccess", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "lastFailure", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "faultCause", type = "String", defaultValue = "", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "indexQueries", type = "BOrdList", defaultValue = "BSystemIndexService.DEFAULT_INDEX_QUERY_ORDS")
@NiagaraAction(name = "execute", flags = Flags.ASYNC)
public abstract class BSystemIndexDescriptor
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, BDescriptorState.idle, null);
  public BDescriptorState getState() { return (BDescriptorState)get(state); }
  public void setState(BDescriptorState v) { set(state, v, null); }

  /**
   * The three times have no setters; doExecute, executeOk and executeFail set them directly.
   */
  public static final Property lastAttempt = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastAttempt() { return (BAbsTime)get(lastAttempt); }
  public static final Property lastSuccess = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastSuccess() { return (BAbsTime)get(lastSuccess); }
  public static final Property lastFailure = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastFailure() { return (BAbsTime)get(lastFailure); }

  /**
   * Empty after a success; a non-empty value makes updateStatus report fault.
   */
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property indexQueries = newProperty(0, BSystemIndexService.DEFAULT_INDEX_QUERY_ORDS, null);
  public BOrdList getIndexQueries() { return (BOrdList)get(indexQueries); }
  public void setIndexQueries(BOrdList v) { set(indexQueries, v, null); }

  public static final Action execute = newAction(Flags.ASYNC, null);
  public void execute() { invoke(execute, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemIndexDescriptor.class);

////////////////////////////////////////////////////////////////
// Execution
////////////////////////////////////////////////////////////////

  /** Export or import this descriptor's part of the index. */
  protected abstract void executeIndex(SystemIndexLog log, Context cx) throws Exception;

  /** The text that names this descriptor's runs. */
  protected abstract String getIndexDescription(Context cx);

  public IFuture post(Action action, BValue arg, Context cx)
  {
    // Only execute is diverted; other actions post as usual.
    if (execute.equals(action)) return postExecute(action, arg, cx);
    return super.post(action, arg, cx);
  }

  /** Queue the execute on the system index service's executor for the device. */
  protected IFuture postExecute(Action action, BValue arg, Context cx)
  {
    // A disabled descriptor, or one already pending or running, ignores the request, so repeated
    // invokes don't queue duplicate runs; null means no future is given back.
    if (isDisabled() || getState() != BDescriptorState.idle) return null;
    setState(BDescriptorState.pending);
    BDevice device = getDevice();
    // With no device above, the executor is chosen with a null device name.
    BSystemIndexer.runAsync(getSystemIndexService(), device == null ? null : device.getName(), new Invocation(this, action, arg, cx));
    return null;
  }

  public void doExecute(Context cx)
  {
    // Ticks are taken at the start and again in finally, so the statistics get the run's duration
    // even when it fails.
    long startTicks = Clock.ticks();
    set(lastAttempt, Clock.time(), null);
    setState(BDescriptorState.inProgress);
    try
    {
      BSystemIndexer.runIndex(getIndexDescription(cx), cx, this::executeIndex);
      executeOk();
    }
    catch (RuntimeException e)
    {
      // A runtime failure is recorded as the fault cause instead of propagating out of the action.
      executeFail(e);
    }
    finally
    {
      // This runs in finally so the statistics count the attempt whether it succeeded or not.
      BSystemIndexService.updateStatistics(this, Clock.ticks() - startTicks, false);
    }
  }

  public void executeOk()
  {
    // Clearing the fault cause first lets updateStatus return to ok unless the service is not
    // operational.
    setFaultCause("");
    set(lastSuccess, Clock.time(), null);
    setState(BDescriptorState.idle);
    updateStatus();
  }

  public void executeFail(Throwable cause) { executeFail(SystemIndexUtil.getFailureReason(cause)); }

  public void executeFail(String cause)
  {
    // The fault cause is stored before the state goes idle and the status is recomputed, so the
    // new status sees it.
    setFaultCause(cause == null ? "" : cause);
    set(lastFailure, Clock.time(), null);
    setState(BDescriptorState.idle);
    updateStatus();
  }

  /** The queries to run: the configured ones. */
  public BOrdList getOperationalIndexQueries() { return getIndexQueries(); }

////////////////////////////////////////////////////////////////
// Status and place
////////////////////////////////////////////////////////////////

  public boolean isDisabled() { return getStatus().isDisabled(); }
  public boolean isFault() { return getStatus().isFault(); }

  /** In fatal fault while no operational system index service is there. */
  public boolean isFatalFault()
  {
    BSystemIndexService service = getSystemIndexService();
    // A lookup that throws makes getSystemIndexService return null, which also counts as fatal.
    return service == null || !service.isOperational();
  }

  /** Disabled, fault (fatal, or the last execute failed) or ok. */
  public void updateStatus()
  {
    // Disabled wins over fault, and fault over ok. For example, enabled with an operational
    // service and fault cause "timeout" gives fault, while the same with enabled false gives
    // disabled.
    BStatus s = !getEnabled() ? BStatus.disabled
              : isFatalFault() || !getFaultCause().isEmpty() ? BStatus.fault : BStatus.ok;
    // The status is set only when it differs, so an unchanged status is not written again.
    if (!s.equals(getStatus())) setStatus(s);
  }

  public BSystemIndexService getSystemIndexService()
  {
    try { return (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE); }
    catch (Exception e) { return null; }
  }

  /** The device extension above. */
  public BDeviceExt getDeviceExt()
  {
    // Walks up through every ancestor, not just the parent, and returns the nearest device
    // extension, or null past the root.
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceExt) return (BDeviceExt)p;
    return null;
  }

  /** The device above. */
  public BDevice getDevice()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDevice) return (BDevice)p;
    return null;
  }

  public void started() throws Exception
  {
    super.started();
    indexDescriptorStarted();
  }

  public void changed(Property property, Context cx)
  {
    super.changed(property, cx);
    indexDescriptorChanged(property, cx);
  }

  protected void indexDescriptorStarted() throws Exception
  {
    // A descriptor that starts while pending or in progress is put back to idle; otherwise
    // postExecute would refuse every later execute.
    if (getState() != BDescriptorState.idle) setState(BDescriptorState.idle);
    updateStatus();
  }

  protected void indexDescriptorChanged(Property property, Context cx)
  {
    // Only a change to enabled recomputes status, and only once the component is running.
    if (isRunning() && enabled.equals(property)) updateStatus();
  }
}
