package com.tridium.systemIndex;

import com.tridium.nre.util.tuple.Pair;
import com.tridium.systemDb.BSystemDbService;
import com.tridium.util.ComponentTreeCursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.Spy;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BNumber;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Validatable;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.BServiceContainer;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.Queue;
import javax.baja.util.QueueFullException;
import javax.baja.util.ThreadPoolWorker;

/**
 * BSystemIndexService is responsible for managing the system index process.
 * The service maintains an {@link SystemIndexExecutor} used to schedule and execute
 * {@link BSystemIndexer} instances in a ThreadPool.
 * <p>
 * The service maintains schedules that can re-run existing {@link BSystemIndexer} processes if they are configured.
 * See {@link #retryTrigger}.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "maxConcurrentIndexExecutions",
    type = "int",
    defaultValue = "50",
    facets = @Facet(name = "BFacets.MIN", value = "5")
  ),
  @NiagaraProperty(
    name = "maxConcurrentIndexExecutionsPerDevice",
    type = "int",
    defaultValue = "1",
    facets = @Facet(name = "BFacets.MIN", value = "1")
  ),
  /* Schedule that causes indexers to retry failed indexing operations */
  /*
   The time trigger that triggers the system index failed records retries in the station.
   By default, this trigger is set to retry every 1 hour.
  */
  @NiagaraProperty(
    name = "retryTrigger",
    type = "BTimeTrigger",
    defaultValue = "new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeHours(1)))"
  ),
})
@NiagaraAction(
  name = "retryFailedIndexes"
)
public final class BSystemIndexService
  extends BAbstractService
  implements BIRestrictedComponent, IPropertyValidator
{
  //region Properties
  /**
   * Specify the maximum number of threads reserved for executing system indexes simultaneously.
   * This property configures a ThreadPoolWorker whose threads are dedicated to the dependent Indexers.
   * <p>
   * Defaults to 50.
   * Min value is 5.
   */
  @Generated
  public int getMaxConcurrentIndexExecutions() {
    return getInt(maxConcurrentIndexExecutions);
  }

  /**
   * Property setter.
   *
   * @param max the maximum number of index executions to run at the same time
   */
  @Generated
  public void setMaxConcurrentIndexExecutions(int max) {
    setInt(maxConcurrentIndexExecutions, max, null);
  }

  /**
   * Property maxConcurrentIndexExecutions.
   */
  @Generated
  public static final Property maxConcurrentIndexExecutions = newProperty(0, 50, BFacets.make("min", 5));

  /**
   * Property getter.
   * The maximum number of concurrent index executions for a given device
   *
   * @return the number of workers a given device can consume at once.
   */
  @Generated
  public int getMaxConcurrentIndexExecutionsPerDevice() {
    return getInt(maxConcurrentIndexExecutionsPerDevice);
  }

  /**
   * Property setter.
   * Specifies the number of worker units that a given device can consume at once.
   *
   * @param max the number of workers a given device can consume at once.
   */
  @Generated
  public void setMaxConcurrentIndexExecutionsPerDevice(int max) {
    setInt(maxConcurrentIndexExecutionsPerDevice, max, null);
  }

  /**
   * Property maxConcurrentIndexExecutionsPerDevice.
   */
  @Generated
  public static final Property maxConcurrentIndexExecutionsPerDevice = newProperty(0, 1, BFacets.make("min", 1));

  /**
   * Property getter.
   * The time trigger that triggers the system index failed records retries in the station.
   * By default, this trigger is set to retry every 1 hour.
   */
  @Generated
  public BTimeTrigger getRetryTrigger() {
    return (BTimeTrigger) get(retryTrigger);
  }

  /**
   * Property setter.
   */
  @Generated
  public void setRetryTrigger(BTimeTrigger v) {
    set(retryTrigger, v, null);
  }

  /**
   * Property retryTrigger.
   */
  @Generated
  public static final Property retryTrigger = newProperty(
    0,
    new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeHours(1))),
    null
  );
  //endregion Properties

  //region Actions

  /**
   * Invoke to force BSystemIndexService to retry failed index
   * records for all BSystemIndexer instances in the component tree.
   */
  @Generated
  public void retryFailedIndexes() {
    invoke(retryFailedIndexes, null, null);
  }

  /**
   * Action retryFailedIndexes.
   */
  @Generated
  public static final Action retryFailedIndexes = newAction(0, null);


  /**
   * Invokes retryFailedIndexes on every operational indexer below this service
   * that asks for a retry.
   *
   * @param cx the action context
   */
  public void doRetryFailedIndexes(Context cx)
  {
    if (isOperational()) {
      ComponentTreeCursor cur = new ComponentTreeCursor(this, cx);
      while (cur.next(BSystemIndexer.class)) {
        BSystemIndexer indexer = (BSystemIndexer) cur.get();
        try {
          if ( !indexer.isUnoperational() && indexer.shouldRetryFailedIndexes( cx )) {
            log.fine(() -> "retryFailedIndexes() called on " + indexer.toPathString());
            indexer.invoke( BSystemIndexer.retryFailedIndexes, null, cx );
          }
        } catch (Exception e) {
          log.log(Level.SEVERE, e, () -> "Retry check failed for " + indexer.toPathString());
        }
      }
    }
  }
  //endregion Actions

  //region Type
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BSystemIndexService.class);
  //endregion Type

  //region Lifecycle
  @Override
  public Type[] getServiceTypes()
  {
    return serviceTypes;
  }

  private final static Type[] serviceTypes = { TYPE };

  @Override
  public void serviceStarted()
    throws Exception
  {
    if (isOperational())
      enabled();
  }

  @Override
  public void serviceStopped()
    throws Exception
  {
    disabled();
  }

  @Override
  public void started()
    throws Exception
  {
    serviceStarted();
  }

  protected void enabled()
  {
    if (getProperty("retryLink") == null) {
      BTimeTrigger t = this.getRetryTrigger();
      linkTo("retryLink", t, BTimeTrigger.fireTrigger, retryFailedIndexes);
    }

    if (isOperational() && executor == null) {
      int maxPoolSize = getMaxConcurrentIndexExecutions();
      if (maxPoolSize<MIN_POOL_SIZE) maxPoolSize=MIN_POOL_SIZE;
      if ( queue == null )
        queue = new CoalesceQueue( queueSize < 1 ? 5000 : queueSize );
      if ( worker == null )
        worker = new ThreadPoolWorker( queue );
      if ( !worker.isRunning() ) {
        worker.setMaxThreads( maxPoolSize );
        worker.start( "SystemIndexWorker" );
      }
      executor = new SystemIndexExecutor( queue );
    }
  }

  protected void disabled()
  {
    Property retryLink = getProperty( "retryLink" );
    if (retryLink != null)
      remove(retryLink);
    if (executor != null || (worker != null && worker.isRunning()) ) {
      try {
        worker.stop();
      } catch (Exception e) {
        log.log( Level.SEVERE, e, () -> "Unable to stop the SystemIndexService's ThreadPoolWorker" );
      }
      executor = null;
    }
  }

  /**
   * Updates the number of threads for the worker pool when the property is changed.
   */
  @Override
  public void changed(Property property, Context cx)
  {
    if (isRunning()) {
      if (maxConcurrentIndexExecutions.equals(property) && worker != null) {
        int maxPoolSize = getMaxConcurrentIndexExecutions();
        if (maxPoolSize<MIN_POOL_SIZE) maxPoolSize=MIN_POOL_SIZE;
        worker.setMaxThreads(maxPoolSize);
      }
    }
    super.changed(property, cx);
  }

  @Override
  public void updateStatus()
  {
    super.updateStatus();
    SlotCursor<Property> cursor = getProperties();
    while (cursor.nextComponent()) {
      BValue value = cursor.get();
      if( value.getType().is( BSystemIndexer.TYPE ) ) {
        ((BSystemIndexer)cursor.get()).updateStatus();
      } else if( value.getType().is(BSystemIndexSource.TYPE ) ) {
        ((BSystemIndexSource)cursor.get()).updateStatus();
      }
    }
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent.getType().is(BSystemDbService.TYPE) || parent.getType().is(BServiceContainer.TYPE);
  }
  //endregion Lifecycle

  //region Validations
  @Override
  public IPropertyValidator getPropertyValidator(Property property, Context context) {
    if (maxConcurrentIndexExecutions.equals(property) || maxConcurrentIndexExecutionsPerDevice.equals(property)) {
      return this;
    }
    return null;
  }

  @Override
  public IPropertyValidator getPropertyValidator(Property[] properties, Context context) {
    for(Property prop : properties) {
      if(maxConcurrentIndexExecutions.equals(prop) || maxConcurrentIndexExecutionsPerDevice.equals(prop)) {
        return this;
      }
    }
    return null;
  }

  @Override
  public void validateSet(Validatable validatable, Context context)
  {
    int proposedMaxExecutions = ((BNumber) validatable.getProposedValue(maxConcurrentIndexExecutions)).getInt();
    int proposedMaxExecutionsPerDevice = ((BNumber) validatable.getProposedValue(maxConcurrentIndexExecutionsPerDevice)).getInt();

    if (proposedMaxExecutions >= MIN_POOL_SIZE && proposedMaxExecutionsPerDevice >=1 && proposedMaxExecutionsPerDevice < proposedMaxExecutions ){
      return;
    } else {
      throw new LocalizableRuntimeException(
        "systemIndex",
        "systemIndex.invalidMaxConcurrentExecutions",
        new Object[]{ MIN_POOL_SIZE, 1 }
      );
    }
  }
  //endregion Validations

  //region BIRestrictedComponent

  @Override
  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    BIRestrictedComponent.checkForDuplicates(parent, this, false);
  }

  @Override
  public Feature getLicenseFeature() {
    Sys.getLicenseManager().getFeature("tridium", "systemDb").check();
    return Sys.getLicenseManager().getFeature("tridium", "systemIndex");
  }
  //endregion BIRestrictedComponent

  //region Nre Framework Override

  @Override
  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x == 501 && b instanceof String) {
      return checkStationLicensedForIndexing((String) a, (String) b);
    }
    return super.fw(x, a, b, c, d);
  }

  // Caches the license check result per station name
  private String checkStationLicensedForIndexing(String licenseAttribute, String stationName)
  {
    return licensedStations.computeIfAbsent(stationName, k -> Optional.ofNullable((String) this.fw(501, licenseAttribute, null, null, null))).orElse(null);
  }
  //endregion Nre Framework Override

  //region Execution
  Executor getExecutor(String deviceName) {
    SystemIndexExecutor exec = executor;
    if (exec != null && deviceName != null) {
      return new SystemIndexExecutor(this, deviceName, exec);
    }
    return exec;
  }
  //endregion Execution

  //region Spyable
  @Override
  public void spy(SpyWriter out)
    throws Exception
  {
    if (isRunning()) {
      out.startProps();
      out.trTitle("System Index Statistics", 2);
      out.prop("Total SystemIndexer ExecuteFull attempts", String.valueOf(numIndexerExecutes));
      out.prop("Total SystemIndexer ExecuteFull time", BRelTime.make(totalIndexerExecuteTime));
      long avgIndexerExecute = numIndexerExecutes > 0L ? totalIndexerExecuteTime / numIndexerExecutes : 0L;
      out.prop("Avg SystemIndexer ExecuteFull time", BRelTime.make(avgIndexerExecute));
      long min = minIndexerExecuteTime != Long.MAX_VALUE ? minIndexerExecuteTime : 0L;
      out.prop("Min SystemIndexer ExecuteFull time", BRelTime.make(min));
      out.prop("Max SystemIndexer ExecuteFull time", BRelTime.make(maxIndexerExecuteTime));
      out.prop("Max SystemIndexer ExecuteFull instance", maxExecuteIndexer);
      out.prop("Total SystemIndexer Retry attempts", String.valueOf(numIndexerRetries));
      out.prop("Total SystemIndexer Retry time", BRelTime.make(totalIndexerRetryTime));
      long avgIndexerRetry = numIndexerRetries > 0L ? totalIndexerRetryTime / numIndexerRetries : 0L;
      out.prop("Avg SystemIndexer Retry time", BRelTime.make(avgIndexerRetry));
      min = minIndexerRetryTime != Long.MAX_VALUE ? minIndexerRetryTime : 0L;
      out.prop("Min SystemIndexer Retry time", BRelTime.make(min));
      out.prop("Max SystemIndexer Retry time", BRelTime.make(maxIndexerRetryTime));
      out.prop("Max SystemIndexer Retry instance", maxRetryIndexer);
      out.prop("Total SystemIndexDescriptor execute attempts", String.valueOf(numIndexDescriptorExecutes));
      out.prop("Total SystemIndexDescriptor execute time", BRelTime.make(totalIndexDescriptorExecuteTime));
      long avgIndexDescriptorExecute = numIndexDescriptorExecutes > 0L ? totalIndexDescriptorExecuteTime / numIndexDescriptorExecutes : 0L;
      out.prop("Avg SystemIndexDescriptor execute time", BRelTime.make(avgIndexDescriptorExecute));
      min = minIndexDescriptorExecuteTime != Long.MAX_VALUE ? minIndexDescriptorExecuteTime : 0L;
      out.prop("Min SystemIndexDescriptor execute time", BRelTime.make(min));
      out.prop("Max SystemIndexDescriptor execute time", BRelTime.make(maxIndexDescriptorExecuteTime));
      out.prop("Max SystemIndexDescriptor execute instance", maxExecuteIndexDescriptor);
      out.prop("Current Num Device System Index Executors", SystemIndexExecutor.deviceQueuesAndWorkerCounts.size());

      if (Spy.ROOT.find("orientSystemDb") != null) {
        out.propValueLink("Detailed Orient Spy", "spy:/orientSystemDb", "spy:/orientSystemDb");
      }

      out.endProps();

      // Worker Spy
      if (worker != null)
        worker.spy(out);
    }

    super.spy(out);
  }
  //endregion Spyable

  //region Private Methods
  static void updateStatistics(BComponent indexComponent, long duration, boolean retry) {
    Type type = indexComponent.getType();
    if (type.is(BSystemIndexer.TYPE)) {
      if (retry) {
        ++numIndexerRetries;
        totalIndexerRetryTime += duration;
        if (duration <= minIndexerRetryTime) {
          minIndexerRetryTime = duration;
        }
        if (duration >= maxIndexerRetryTime) {
          maxIndexerRetryTime = duration;
          maxRetryIndexer = indexComponent.toDisplayPathString(null);
        }
      } else {
        ++numIndexerExecutes;
        totalIndexerExecuteTime += duration;
        if (duration <= minIndexerExecuteTime) {
          minIndexerExecuteTime = duration;
        }
        if (duration >= maxIndexerExecuteTime) {
          maxIndexerExecuteTime = duration;
          maxExecuteIndexer = indexComponent.toDisplayPathString(null);
        }
      }
    } else if (type.is(BSystemIndexDescriptor.TYPE)) {
      ++numIndexDescriptorExecutes;
      totalIndexDescriptorExecuteTime += duration;
      if (duration <= minIndexDescriptorExecuteTime) {
        minIndexDescriptorExecuteTime = duration;
      }
      if (duration >= maxIndexDescriptorExecuteTime) {
        maxIndexDescriptorExecuteTime = duration;
        maxExecuteIndexDescriptor = indexComponent.toDisplayPathString(null);
      }
    }
  }
  //endregion Private Methods

  //region Icons
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("indexService.png");
  //endregion Icons

  /**
   * Executor for index work. The main executor enqueues work on the shared worker queue;
   * a device executor keeps a queue per device and limits how many workers the device uses at once.
   */
  private static class SystemIndexExecutor implements Executor, Runnable
  {
    SystemIndexExecutor( Queue queue ) {
      this.systemIndexService = null;
      this.deviceName = null;
      this.mainExecutor = null;
      this.queue = queue;
    }

    SystemIndexExecutor(BSystemIndexService systemIndexService, String deviceName, SystemIndexExecutor mainExecutor ) {
      this.systemIndexService = systemIndexService;
      this.deviceName = deviceName;
      this.mainExecutor = mainExecutor;
    }

    @Override
    public void execute(Runnable work) {
      if (mainExecutor == null) {
        try {
          queue.enqueue(work);
        } catch (QueueFullException qfe) {
          throw new LocalizableRuntimeException("systemIndex", "systemIndex.exceededMaxConcurrent");
        }
      } else {
        AtomicBoolean executeOnMain = new AtomicBoolean();
        deviceQueuesAndWorkerCounts.compute(deviceName, (key, pair) -> {
          if (pair == null) {
            executeOnMain.set(true);
            queue = new CoalesceQueue( queueSize < 1 ? 5000 : queueSize );
            queue.enqueue(work);
            return new Pair<>(queue, 1);
          }
          queue = pair.getFirst();
          try {
            queue.enqueue(work);
          } catch (QueueFullException qfe) {
            throw new LocalizableRuntimeException("systemIndex", "systemIndex.exceededMaxConcurrent");
          }
          int maxConcurrentDeviceWorkers = systemIndexService.getMaxConcurrentIndexExecutionsPerDevice();
          int maxPoolSize = systemIndexService.getMaxConcurrentIndexExecutions();
          if ( maxPoolSize < MIN_POOL_SIZE ) {
            maxPoolSize = MIN_POOL_SIZE;
          }
          if ( maxConcurrentDeviceWorkers >= maxPoolSize ) {
            maxConcurrentDeviceWorkers = maxPoolSize-1; // ensure more than one index can run at the same time at a system level.
          } else if (maxConcurrentDeviceWorkers < 1 ) {
            maxConcurrentDeviceWorkers = 1;
          }
          int concurrentDeviceWorkersInProgress = (int) pair.getSecond();
          int result = concurrentDeviceWorkersInProgress + 1;
          if (result <= maxConcurrentDeviceWorkers) {
            executeOnMain.set(true);
            return new Pair<>(queue, result);
          }
          return pair;
        });
        if (executeOnMain.get()) {
          mainExecutor.execute(this);
        }
      }
    }

    @Override
    public void run()
    {
      RuntimeException re = null;
      while (queue != null) {
        Runnable runnable = (Runnable) queue.dequeue();
        if (runnable != null) {
          try {
            runnable.run();
          } catch (RuntimeException e) {
            if (re == null) {
              re = e;
            }
          }
        } else {
          deviceQueuesAndWorkerCounts.compute(deviceName, (key, pair) -> {
            if (queue.isEmpty()) {
              queue = null;
              if (pair != null) {
                int concurrentDeviceWorkersInProgress = pair.getSecond() - 1;
                if (concurrentDeviceWorkersInProgress <= 0) {
                  return null;
                }
                return new Pair<>(pair.getFirst(), concurrentDeviceWorkersInProgress);
              }
            }
            return pair;
          });
        }
      }
    }

    @Override
    public String toString() {
      if (mainExecutor != null) {
        Pair<Queue, Integer> pair = deviceQueuesAndWorkerCounts.get(deviceName);
        int concurrentDeviceWorkersInProgress = pair != null ? pair.getSecond() : 0;
        Queue currentQueue = queue;
        return "System Index Executor for " + deviceName + ", current queue size: " + (currentQueue != null ? currentQueue.size() : 0) + ", concurrent device workers in progress: " + concurrentDeviceWorkersInProgress;
      }
      return "Main System Index Executor";
    }

    final String deviceName;
    final SystemIndexExecutor mainExecutor;
    final BSystemIndexService systemIndexService;
    Queue queue;
    static final Map<String, Pair<Queue, Integer>> deviceQueuesAndWorkerCounts = Collections.synchronizedMap(new HashMap<>());
  }

  /* Default queries that select the components to index */
  final static BOrdList DEFAULT_INDEX_QUERY_ORDS = BOrdList.make(new BOrd[]{
    BOrd.make("station:|slot:/|bql:{asComponent}"),
    BOrd.make("station:|slot:/|bql:select * from driver:DeviceNetwork where type != niagaraDriver:NiagaraNetwork"),
    BOrd.make("station:|slot:/|bql:select * from driver:DeviceFolder where type != niagaraDriver:NiagaraStationFolder"),
    BOrd.make("station:|slot:/|bql:select * from driver:Device where type != niagaraDriver:NiagaraStation and type != niagaraDriver:NiagaraEdgeLiteStation"),
    BOrd.make("station:|slot:/|bql:select * from driver:PointFolder where type != niagaraDriver:NiagaraPointFolder"),
    BOrd.make("station:|slot:/|bql:select * from control:ControlPoint where proxyExt.type != niagaraDriver:NiagaraProxyExt"),
    BOrd.make("station:|slot:/|bql:select * from schedule:AbstractSchedule stop"),
    BOrd.make("station:|slot:/|neql:n:hasPxView")
  });

  //region Attributes
  final static Logger log = Logger.getLogger("systemIndex");
  private static volatile long numIndexerExecutes;
  private static volatile long totalIndexerExecuteTime;
  private static volatile long minIndexerExecuteTime = Long.MAX_VALUE;
  private static volatile long maxIndexerExecuteTime;
  private static volatile String maxExecuteIndexer = "none";
  private static volatile long numIndexerRetries;
  private static volatile long totalIndexerRetryTime;
  private static volatile long minIndexerRetryTime = Long.MAX_VALUE;
  private static volatile long maxIndexerRetryTime;
  private static volatile String maxRetryIndexer = "none";
  private static volatile long numIndexDescriptorExecutes;
  private static volatile long totalIndexDescriptorExecuteTime;
  private static volatile long minIndexDescriptorExecuteTime = Long.MAX_VALUE;
  private static volatile long maxIndexDescriptorExecuteTime;
  private static volatile String maxExecuteIndexDescriptor = "none";
  private static final int MIN_POOL_SIZE = 5;
  private static final int DEFAULT_QUEUE_SIZE = 5000;
  private static final int queueSize = Integer.getInteger( "niagara.systemIndex.workerQueueSize", DEFAULT_QUEUE_SIZE );
  private final static Map<String, Optional<String>> licensedStations = Collections.synchronizedMap(new HashMap<>());
  //endregion Attributes

  //region Cached
  private Queue queue;
  private ThreadPoolWorker worker;
  private SystemIndexExecutor executor;
  //endregion Cached

}
