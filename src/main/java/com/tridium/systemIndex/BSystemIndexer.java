package com.tridium.systemIndex;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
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
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

import com.tridium.systemDb.BSystemDb;

/**
 * Base of the components that build the system index from a source. The system index service
 * invokes retryFailedIndexes on its schedule where an indexer says it should; an indexer is
 * unoperational while it, or the service or source above it, is disabled or in fault, and in
 * fatal fault while checkFatalFault gives a cause (an unlicensed indexer).
 */
@NiagaraType
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "state", type = "BDescriptorState", defaultValue = "BDescriptorState.idle", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "lastAttempt", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "lastSuccess", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "lastFailure", type = "BAbsTime", defaultValue = "BAbsTime.NULL", flags = Flags.READONLY)
@NiagaraProperty(name = "faultCause", type = "String", defaultValue = "", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "indexQueries", type = "BOrdList", defaultValue = "BSystemIndexService.DEFAULT_INDEX_QUERY_ORDS")
@NiagaraAction(name = "executeFull", flags = Flags.ASYNC)
@NiagaraAction(name = "retryFailedIndexes", flags = Flags.ASYNC)
public abstract class BSystemIndexer
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, BDescriptorState.idle, null);
  public BDescriptorState getState() { return (BDescriptorState)get(state); }
  public void setState(BDescriptorState v) { set(state, v, null); }

  public static final Property lastAttempt = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastAttempt() { return (BAbsTime)get(lastAttempt); }
  public static final Property lastSuccess = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastSuccess() { return (BAbsTime)get(lastSuccess); }
  public static final Property lastFailure = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastFailure() { return (BAbsTime)get(lastFailure); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property indexQueries = newProperty(0, BSystemIndexService.DEFAULT_INDEX_QUERY_ORDS, null);
  public BOrdList getIndexQueries() { return (BOrdList)get(indexQueries); }
  public void setIndexQueries(BOrdList v) { set(indexQueries, v, null); }

  public static final Action executeFull = newAction(Flags.ASYNC, null);
  public void executeFull() { invoke(executeFull, null, null); }

  public static final Action retryFailedIndexes = newAction(Flags.ASYNC, null);
  public void retryFailedIndexes() { invoke(retryFailedIndexes, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemIndexer.class);

  /** The log of index jobs: at fine, each station's run keeps a job log of its own. */
  protected static final Logger systemIndexJobLog = Logger.getLogger("systemIndex.job");

////////////////////////////////////////////////////////////////
// Indexing
////////////////////////////////////////////////////////////////

  /** Index everything the index queries select. */
  protected abstract void executeFullIndex(SystemIndexLog log, Context cx) throws Exception;

  /** Index again what failed before; by default everything. */
  protected void executeFailedIndexes(SystemIndexLog log, Context cx) throws Exception { executeFullIndex(log, cx); }

  /** Whether there are failed index operations worth retrying now. */
  public abstract boolean shouldRetryFailedIndexes(Context cx);

  /** The text that names this indexer's runs. */
  protected String getIndexDescription(Context cx) { return toPathString(); }

  /** The reason this indexer can't run at all (an unlicensed one), or null. */
  protected String checkFatalFault() { return null; }

  /** A full index or a retry is queued on the system index service's pool, unless one is pending or running. */
  public IFuture post(Action action, BValue arg, Context cx)
  {
    // Other actions are posted as usual.
    if (!executeFull.equals(action) && !retryFailedIndexes.equals(action)) return super.post(action, arg, cx);
    // Status is derived first, so a disabled or faulted service or source above blocks the
    // request.
    updateStatus();
    // An unoperational or busy indexer drops the request rather than queuing it; no future is
    // given back.
    if (isUnoperational() || getState() != BDescriptorState.idle) return null;
    setState(BDescriptorState.pending);
    // When queuing fails the state goes back to idle, else every later request would be dropped,
    // and the error is rethrown.
    try { runAsync(getSystemIndexService(), null, new Invocation(this, action, arg, cx)); }
    catch (RuntimeException e) { setState(BDescriptorState.idle); throw e; }
    return null;
  }

  /**
   * A full run; false also marks the statistics as no retry.
   */
  public void doExecuteFull(Context cx) { run(false, cx); }

  /**
   * A retry run; true picks executeFailedIndexes and marks the statistics.
   */
  public void doRetryFailedIndexes(Context cx) throws Exception { run(true, cx); }

  private void run(boolean retry, Context cx)
  {
    updateStatus();
    // Status is checked again at run time since it may change while pending; the run then ends at
    // idle with no attempt or statistics recorded.
    if (isUnoperational()) { setState(BDescriptorState.idle); return; }
    long startTicks = Clock.ticks();
    set(lastAttempt, Clock.time(), null);
    setState(BDescriptorState.inProgress);
    try
    {
      // runIndex turns checked exceptions into runtime ones, so the catch below sees every
      // exception from the work.
      runIndex(getIndexDescription(cx), cx, (log, c) -> {
        if (retry) executeFailedIndexes(log, c);
        else executeFullIndex(log, c);
      });
      setFaultCause("");
      set(lastSuccess, Clock.time(), null);
    }
    catch (RuntimeException e)
    {
      setFaultCause(SystemIndexUtil.getFailureReason(e));
      set(lastFailure, Clock.time(), null);
    }
    finally
    {
      // Idle, status and statistics are set on every outcome, an Error included.
      setState(BDescriptorState.idle);
      updateStatus();
      BSystemIndexService.updateStatistics(this, Clock.ticks() - startTicks, retry);
    }
  }

  /** The queries to run: the configured ones. */
  public BOrdList getOperationalIndexQueries() { return getIndexQueries(); }

  /** Each index query must parse as an ord. */
  public void validateIndexQueries(Context cx)
  {
    for (BOrd ord : getIndexQueries().toArray())
    {
      // The first query that fails to parse stops the check with a localized error naming it.
      try { ord.parse(); }
      catch (Exception e) { throw new LocalizableRuntimeException("systemIndex", "systemIndex.invalidIndexQuery", new Object[] { ord }, e); }
    }
  }

  /** The service above this indexer, else the station's. */
  public BSystemIndexService getSystemIndexService()
  {
    // The nearest service above wins over the station's.
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BSystemIndexService) return (BSystemIndexService)p;
    return (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE);
  }

////////////////////////////////////////////////////////////////
// Status
////////////////////////////////////////////////////////////////

  public boolean isUnoperational()
  {
    BStatus s = getStatus();
    // Down also makes the indexer unoperational.
    return s.isDisabled() || s.isFault() || s.isDown();
  }

  public boolean isFatalFault() { return checkFatalFault() != null; }

  /** Takes the disabled and fault bits of the nearest service or source above, and its own fatal fault. */
  public void updateStatus()
  {
    // Disabled and fault are derived again on each call; the other bits are kept. Own bits down
    // and fault under an ok parent, with no fatal cause, give down alone.
    int bits = getStatus().getBits() & ~(BStatus.DISABLED | BStatus.FAULT);
    for (BComplex p = getParent(); p != null; p = p.getParent())
    {
      // Only the nearest source or service counts; its down bit is not taken.
      if (p instanceof BSystemIndexSource || p instanceof BSystemIndexService)
      {
        BStatus s = p instanceof BSystemIndexSource ? ((BSystemIndexSource)p).getStatus() : ((BSystemIndexService)p).getStatus();
        bits |= s.getBits() & (BStatus.DISABLED | BStatus.FAULT);
        break;
      }
    }
    String fatal = checkFatalFault();
    if (fatal != null)
    {
      // A fatal cause adds fault even under an ok parent and replaces the fault cause.
      bits |= BStatus.FAULT;
      setFaultCause(fatal);
    }
    // Set only on a change, so equal bits fire no change.
    if (bits != getStatus().getBits()) setStatus(BStatus.make(bits));
  }

////////////////////////////////////////////////////////////////
// Runs
////////////////////////////////////////////////////////////////

  /** One index run: its work, given the run's log and context. */
  public interface IndexRun
  {
    void run(SystemIndexLog log, Context cx) throws Exception;
  }

  /** Run the work under a log of its own; a failure comes out as a runtime exception. */
  public static void runIndex(String description, Context cx, IndexRun work)
  {
    // Every run uses the default log; the start is written only while logging is enabled.
    SystemIndexLog log = SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG;
    try
    {
      if (log.isLoggingEnabled()) log.start("systemIndex", "systemIndex.job.start", description);
      work.run(log, cx);
    }
    catch (Exception e)
    {
      // Checked exceptions are wrapped; runtime ones pass through unchanged.
      throw convertIndexException(e);
    }
  }

  /** Run the work on the service's executor (of the device, when named). */
  public static CompletableFuture<Void> runAsync(BSystemIndexService service, String deviceName, Runnable work)
  {
    // A missing service, or no executor for the device, throws here rather than queuing.
    Executor executor = service == null ? null : service.getExecutor(deviceName);
    if (executor == null) throw new LocalizableRuntimeException("systemIndex", "systemIndex.inoperableSystemIndex");
    // An exception in the work stays in the returned future.
    return CompletableFuture.runAsync(work, executor);
  }

  public static RuntimeException convertIndexException(Exception e)
  {
    // The wrapper keeps the cause's message.
    return e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException(e.getMessage(), e);
  }

  /** The system index service must be there and operational. */
  public static void checkServicesOperational(SystemIndexLog log)
  {
    BSystemIndexService service = null;
    // A failed lookup counts as a missing service.
    try { service = (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE); } catch (Exception ignore) {}
    if (service == null || !service.isOperational())
    {
      String key = service == null ? "systemIndex.missingSystemIndex" : "systemIndex.inoperableSystemIndex";
      // The log may be null; the exception is thrown either way.
      if (log != null && log.isLoggingEnabled()) log.failed("systemIndex", key);
      throw new LocalizableRuntimeException("systemIndex", key);
    }
  }

  /** Replace the source's entities in the system database with those given. */
  public static void systemIndexToSystemDb(String source, Supplier<Stream<Entity>> entities, SystemIndexLog log, Context cx)
  {
    int count;
    // The supplier is called here so the stream is closed even when replaceEntities throws.
    try (Stream<Entity> s = entities.get())
    {
      count = BSystemDb.getSystemDb(cx).replaceEntities(source, s);
    }
    // The count is the one replaceEntities returns.
    if (log.isLoggingEnabled()) log.message("systemIndex", "systemIndex.indexedEntities", source, Integer.toString(count));
  }
}
