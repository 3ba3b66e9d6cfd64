/*
 * Queues Orion audit requests and records them later on low-priority pool threads. The static
 * auditCreated, auditDeleted and auditModified methods read the service's audit mode and, unless
 * it is none, post an OrionAuditEvent to the service's worker. postAsync blocks while the queue is
 * full. Each event's run method reuses or opens a per-database session with a null user and hands
 * off to the matching BOrionAudit method. Pool threads are counted as they start and stop, and the
 * cached sessions are closed once that count drops to zero.
 */
package com.tridium.orion.priv.audit;

import com.tridium.orion.BAuditMode;
import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionDatabase;
import com.tridium.orion.BOrionService;
import com.tridium.orion.OrionSession;

import java.util.HashMap;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BThreadPoolWorker;
import javax.baja.util.IFuture;
import javax.baja.util.Queue;
import javax.baja.util.QueueFullException;
import javax.baja.util.ThreadPoolWorker;
import javax.baja.util.Worker;

/**
 * The BOrionAuditWorker receives records that are set to be audited and audits them.
 *
 *
 */
@NiagaraType
@NiagaraProperties(
  {
    // Overrides the inherited thread count with a default of 1 and a floor of 1. maxQueueSize
    // defaults to 50000 and is limited to the range 5000 to Integer.MAX_VALUE.
    @NiagaraProperty(
      name = "maxThreads",
      type = "int",
      defaultValue = "1",
      facets = @Facet(name = "BFacets.MIN", value="1"),
      override = true
    ),
    @NiagaraProperty(
      name = "maxQueueSize",
      type = "int",
      defaultValue = "50000",
      facets = @Facet("BFacets.makeInt(null, 5000, Integer.MAX_VALUE)")
    )
}
  )
public class BOrionAuditWorker extends BThreadPoolWorker
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


  //region Property "maxThreads"

  /**
   * Slot for the {@code maxThreads} property.
   * @see #getMaxThreads
   * @see #setMaxThreads
   */
  public static final Property maxThreads = newProperty(0, 1, BFacets.make("min", 1));

  //endregion Property "maxThreads"

  //region Property "maxQueueSize"

  /**
   * Slot for the {@code maxQueueSize} property.
   * @see #getMaxQueueSize
   * @see #setMaxQueueSize
   */
  public static final Property maxQueueSize = newProperty(0, 50000, BFacets.makeInt(null, 5000, Integer.MAX_VALUE));

  /**
   * Get the {@code maxQueueSize} property.
   * @see #maxQueueSize
   */
  public int getMaxQueueSize() { return getInt(maxQueueSize); }

  /**
   * Set the {@code maxQueueSize} property.
   * @see #maxQueueSize
   */
  public void setMaxQueueSize(int v) { setInt(maxQueueSize, v, null); }

  //endregion Property "maxQueueSize"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionAuditWorker.class);

  //endregion Type

     /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Variables
////////////////////////////////////////////////////////////////

  HashMap<BOrionDatabase, OrionSession> sessions = new HashMap<BOrionDatabase, OrionSession>();
  // Created together with worker in getWorker and null before that, so postAsync throws
  // NotRunningException until getWorker has run.
  Queue queue;
  ThreadPoolWorker worker;
  // Number of live pool threads, read and written only while holding this worker's lock.
  private int activeThreads;

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BOrionAuditWorker() {}

  public BOrionAuditWorker(int maxThreads)
  {
    super(maxThreads);
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

public static void auditCreated(BIOrionObject obj, OrionSession session)
{
  BOrionService service = (BOrionService) Sys.getService(BOrionService.TYPE);
  BAuditMode mode = service.getAuditMode();
  if (!mode.equals(BAuditMode.none))
  {
    // Only the acting user's name and the session's database are passed on, not the session
    // itself, so the record is written later through this worker's own session.
    service.getAuditWorker().postAsync(obj, BOrionAuditType.created, session.getUser().getUsername(), session.getOrionDatabase());
  }
}

public static void auditDeleted(BIOrionObject obj, OrionSession session)
{
  BOrionService service = (BOrionService) Sys.getService(BOrionService.TYPE);
  BAuditMode mode = service.getAuditMode();
  if (!mode.equals(BAuditMode.none))
  {
    service.getAuditWorker().postAsync(obj, BOrionAuditType.deleted, session.getUser().getUsername(), session.getOrionDatabase());
  }
}

public static void auditModified(BIOrionObject obj, Property property, OrionSession session)
{
  BOrionService service = (BOrionService) Sys.getService(BOrionService.TYPE);
  BAuditMode mode = service.getAuditMode();
  if (!mode.equals(BAuditMode.none))
  {
    service.getAuditWorker().postAsync(obj, property, BOrionAuditType.modified, session.getUser().getUsername(), session.getOrionDatabase());
  }
}

public IFuture postAsync(BIOrionObject obj, BOrionAuditType auditType, String username, BOrionDatabase db)
{
  return postAsync(obj, null, auditType, username, db);
}

// A null property marks a created or deleted event. The enqueue retries without limit, sleeping
// one second after each QueueFullException, so the caller stays blocked until space frees up. An
// interrupted sleep instead raises QueueFullException. The method always returns null rather than
// a future.
public IFuture postAsync(BIOrionObject obj, Property p, BOrionAuditType auditType, String username, BOrionDatabase db)
{
  OrionAuditEvent event = new OrionAuditEvent(obj, p, auditType, username, db);
  if (isRunning() && queue != null)
  {
    while(true)
    {
      try
      {
        queue.enqueue(event);
      }
      catch (QueueFullException e)
      {
        try
        {
          Thread.sleep(1000);
        }
        catch(Exception ee)
        {
          throw new QueueFullException("Unable to Sleep");
        }
        continue;
      }
      break;
    }
    return null;
  }
  else
  {
    throw new NotRunningException();
  }
}

  public class OrionAuditEvent implements Runnable
  {

    BIOrionObject obj;
    BOrionDatabase db;
    BOrionAuditType auditType;
    String username;
    Property property;

    public OrionAuditEvent(BIOrionObject obj, Property property, BOrionAuditType auditType, String username, BOrionDatabase db)
    {
      this.obj = obj;
      this.auditType = auditType;
      this.username = username;
      this.property = property;
      this.db = db;
    }

    @Override
    public void run()
    {
      OrionSession session = getAuditSession(db);
      // Requires this worker's parent to be a BOrionService. The audit mode is read again here, at
      // run time, so a change to none after posting makes the BOrionAudit call record nothing.
      BOrionService service = (BOrionService) getParent();
      // An unspecified audit type matches no branch and the event is dropped.
      if (auditType.equals(BOrionAuditType.created))
      {
        BOrionAudit.auditCreated(obj, username, service.getAuditMode(), session);
      }
      else if (auditType.equals(BOrionAuditType.deleted))
      {
        BOrionAudit.auditDeleted(obj, username, service.getAuditMode(), session);
      }
      else if (auditType.equals(BOrionAuditType.modified))
      {
        BOrionAudit.auditModified(obj, property, username, service.getAuditMode(), session);
      }
    }
  }

  public class AuditThreadPoolWorker extends ThreadPoolWorker
  {
    public AuditThreadPoolWorker(Worker.ITodo todo)
    {
      super(todo);
    }


    /*
     * Lower the thread priority for this worker.
     */
    protected void threadStarted()
    {
      // Each pool thread runs at minimum priority so that auditing yields to other work, and it
      // counts itself under the outer worker's lock.
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      synchronized (BOrionAuditWorker.this)
      {
        activeThreads++;
      }
    }

    protected void threadStopped()
    {
      // Sessions are closed when the last worker thread exits so that a restarted worker opens new ones.
      synchronized (BOrionAuditWorker.this)
      {
        // Resetting the count to zero keeps an extra stop call from leaving it negative.
        if (--activeThreads <= 0)
        {
          activeThreads = 0;
          cleanupSessions();
        }
      }
    }
  }

public Worker getWorker()
{
  if (worker == null)
  {
    // The queue size is fixed when it is built, which is why changed rebuilds both the queue and
    // the worker.
    queue = new Queue(getMaxQueueSize());
    worker = new AuditThreadPoolWorker(queue);
  }
  return worker;
}

protected String getWorkerThreadName()
{
  // For example, a parent named OrionService gives "BOrionAuditWorker:OrionService".
  return "BOrionAuditWorker:"+getParent().getName();
}

// Sessions are created lazily with a null user and are cached until cleanupSessions; access to the
// map is synchronized on this worker.
public synchronized OrionSession getAuditSession(BOrionDatabase db)
{
  // Every event for the same database shares one session until the sessions are cleaned up.
  OrionSession session = sessions.get(db);
  if (session == null)
  {
    session = db.createSession(null);
    sessions.put(db, session);
  }
  return session;
}

public synchronized void cleanupSessions()
{
  // Copies the values first so that closing each session does not run while the map itself is
  // being iterated.
  Object[] values = sessions.values().toArray();
  for(int i = 0; i < values.length; i++)
  {
    OrionSession session = (OrionSession)values[i];
    session.close();
    session = null;
  }
  sessions.clear();
}

@Override
public void changed(Property property, Context context)
{
  super.changed(property, context);
  // A new queue size only takes effect by stopping the worker, dropping the old queue and pool,
  // and starting a fresh pool on a new, empty queue of the new size.
  if (isRunning() && property.equals(maxQueueSize) && queue != null)
  {
    stopWorker();
    queue = null;
    worker = null;
    getWorker();
    startWorker();
  }
}

}
