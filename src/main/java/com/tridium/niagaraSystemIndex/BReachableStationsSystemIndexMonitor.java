package com.tridium.niagaraSystemIndex;

import com.tridium.nd.sysdef.BReachableStations;
import com.tridium.systemIndex.SystemIndexLog;
import com.tridium.util.ComponentTreeCursor;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.util.BDescriptorState;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.ICoalesceable;
import javax.baja.util.Lexicon;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * A monitor on the reachable stations container that tabulates the global index
 * state of each BReachableStationSystemIndexDeviceExt below it.
 * 
 */
@NiagaraType(
  agent = @AgentOn(types = {"niagaraDriver:ReachableStations"})
)
@NiagaraProperty(
  name = "reachableStationsGlobalIndexState",
  type = "String",
  defaultValue = "BDescriptorState.idle.getDisplayTag(null)",
  flags = 3,
  facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
)
public final class BReachableStationsSystemIndexMonitor
  extends BComponent
  implements BIMixIn, BIRestrictedComponent, ICoalesceable, Runnable
{

  /**
   * Slot for the {@code reachableStationsGlobalIndexState} property.
   * @see #getReachableStationsGlobalIndexState
   * @see #setReachableStationsGlobalIndexState
   */
  @Generated
  public static final Property reachableStationsGlobalIndexState = newProperty(3, BDescriptorState.idle.getDisplayTag(null), BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));
  
  /**
   * Get the {@code reachableStationsGlobalIndexState} property.
   * @see #reachableStationsGlobalIndexState
   */
  @Generated
  public String getReachableStationsGlobalIndexState() { return getString(reachableStationsGlobalIndexState); }
  
  /**
   * Set the {@code reachableStationsGlobalIndexState} property.
   * @see #reachableStationsGlobalIndexState
   */
  @Generated
  public void setReachableStationsGlobalIndexState(String v) { setString(reachableStationsGlobalIndexState, v, null); }

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReachableStationsSystemIndexMonitor.class);

  /**
   * Schedules an asynchronous update of the global index state tabulation,
   * only if running. When run it tabulates the global index state of each
   * BReachableStationSystemIndexDeviceExt under the parent container.
   */
  public void asyncUpdate()
  {
    if (!isRunning()) return;
    UpdateWorker.WORK_QUEUE.enqueue(this);
  }

  public void started()
  {
    if (Sys.isStationStarted())
    {
      asyncUpdate();
    }
  }
  
  public void stationStarted()
  {
    asyncUpdate();
  }
  
  public void run()
  {
    if (!isRunning()) return;
    UpdaterLoop:for (int retry = 0; retry <= UPDATE_RETRY_COUNT; retry++)
    {
      try
      {
        final ComponentTreeCursor cursor = new ComponentTreeCursor(getParent().asComponent(),  BReachableStationSystemIndexDeviceExt.TYPE, null);
        int pendingCount = 0;
        int inProgressCount = 0;
        int idleCount = 0;
        int faultCount = 0;
        int successCount = 0;
        int ineligibleCount = 0;
        int unusedCount = 0;
        while (cursor.next(BReachableStationSystemIndexDeviceExt.class))
        {
          final BReachableStationSystemIndexDeviceExt dev = (BReachableStationSystemIndexDeviceExt)cursor.get();
          if (!dev.isRunning()) continue;
          final BDescriptorState state = dev.getGlobalIndexState();
          if (BDescriptorState.pending.equals(state))
            pendingCount++;
          else if (BDescriptorState.inProgress.equals(state))
            inProgressCount++;
          else if (dev.isDisabled() || //intentionally disabled
                   !dev.canAcceptGlobalQueries(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, false, null)) //not accepting global queries
            ineligibleCount++;
          else if (!dev.getUsedByLastGlobalIndexAttempt()) //not used by the last global attempt
            unusedCount++;
          else if (dev.isFault())
            faultCount++;
          else if (!dev.getGlobalIndexLastSuccess().isNull()) //succeeded at least once
            successCount++;
          else
            idleCount++;
        }
        setReachableStationsGlobalIndexState(LEXICON.getText("niagaraSystemIndex.reachableStationsIndexState",
                                             new Object[] { Integer.valueOf(pendingCount),
                                                            Integer.valueOf(inProgressCount),
                                                            Integer.valueOf(successCount),
                                                            Integer.valueOf(faultCount),
                                                            Integer.valueOf(unusedCount),
                                                            Integer.valueOf(ineligibleCount),
                                                            Integer.valueOf(idleCount),
                                                          }));
        break UpdaterLoop;
      }
      catch (Exception e)
      {
        if (LOG.isLoggable(Level.FINEST)) LOG.log(
                Level.FINEST, 
                "Unexpected exception processing reachable station monitor update for " + toPathString(), e);
        if (retry < UPDATE_RETRY_COUNT) 
        {
          try { Thread.sleep(500); } catch (InterruptedException e1) { /* squelch */}
        }
      }
    }
  }
  
  public String getDisplayNameInParent(Context cx)
  {
    return Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.globalMonitor");
  }

  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    if (!parent.getType().is(BReachableStations.TYPE)) throw new IllegalParentException("baja", "IllegalParentException.parentAndChild",
                                                                                         new Object[] { parent.getType(), getType() });
    final SlotCursor<Property> slots = parent.getProperties();
    while (slots.next(BReachableStationsSystemIndexMonitor.class))
    {
      if (slots.get() == this) continue;
      throw new IllegalChildException(
              "baja",
              "IllegalExtraRestrictedComponent",
              new Object[] { getType(), parent.getType() });
    }
  }
  
////////////////////////////////////////////////////////////////
//ICoalesceable impl
////////////////////////////////////////////////////////////////

  public Object getCoalesceKey() { return this; }
  
  public ICoalesceable coalesce(ICoalesceable that) { return that; }
  
  /**
   * Holds the single worker thread shared by all monitors.
   */
  private static final class UpdateWorker
  {
    /**
     * Coalescing queue so repeated update requests for the same monitor
     * collapse into one pending run.
     */
    public  static final Queue     WORK_QUEUE  = new CoalesceQueue();
    
    private static final Worker    WORKER      = new Worker(WORK_QUEUE);
    static { WORKER.start("ReachableStationsSystemIndexMonitor");}
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  private static final Logger LOG = Logger.getLogger("systemIndex");
  private static final Lexicon LEXICON = Lexicon.make("niagaraSystemIndex");
  private static final int UPDATE_RETRY_COUNT = 2;
}
