package com.tridium.niagaraSystemIndex;

import com.tridium.driver.util.DrUtil;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.fox.sys.data.BIPreQueryValidator;
import com.tridium.nd.BINiagaraDeviceExt;
import com.tridium.nd.BNSpaceScheme;
import com.tridium.nd.BNiagaraEdgeLiteStation;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.sysdef.BReachableStationInfo;
import com.tridium.nd.sysdef.BReachableStations;
import com.tridium.nd.util.BNiagaraRemoteQueryFilter;
import com.tridium.nd.util.NiagaraDriverUtil;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.sys.license.LicenseUtil;
import com.tridium.sys.metrics.BISubLicenseable;
import com.tridium.systemDb.BSystemDb;
import com.tridium.systemIndex.BSystemIndexService;
import com.tridium.systemIndex.BSystemIndexer;
import com.tridium.systemIndex.SystemIndexLog;
import com.tridium.systemIndex.SystemIndexUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.category.BICategorizable;
import javax.baja.data.BIDataValue;
import javax.baja.driver.BDevice;
import javax.baja.driver.util.BDescriptorDeviceExt;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIObject;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Relations;
import javax.baja.tag.Tags;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.virtual.VirtualPath;

/**
 * Extension for system index 'navigable' device.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "globalIndexStatus",
    type = "BStatus",
    defaultValue = "BStatus.ok",
    flags = 3
  ),
  @NiagaraProperty(
    name = "globalIndexState",
    type = "BDescriptorState",
    defaultValue = "BDescriptorState.idle",
    flags = 1
  ),
  @NiagaraProperty(
    name = "globalIndexLastAttempt",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1
  ),
  @NiagaraProperty(
    name = "globalIndexLastSuccess",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1
  ),
  @NiagaraProperty(
    name = "globalIndexLastFailure",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = 1
  ),
  @NiagaraProperty(
    name = "globalIndexFaultCause",
    type = "String",
    defaultValue = "",
    flags = 3,
    facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
  ),
  @NiagaraProperty(
    name = "acceptsGlobalIndexRequests",
    type = "boolean",
    defaultValue = "true"
  )
})
@NiagaraAction(
  name = "executeGlobalIndexOnThisStation",
  flags = 16
)
public abstract class BAbstractSystemIndexDeviceExt
  extends BDescriptorDeviceExt
  implements BIStatus, BINiagaraDeviceExt, BISubLicenseable, BFoxClientConnection.Interest
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * This is an aggregate status summarizing the other status properties and
   * many of the criteria enforced in canAcceptGlobalQueries(). This does not include criteria for
   * last-attempt and state, which continue to be communicated via globalIndexLastAttempt and
   * globalIndexState.
   */
  @Generated
  public static final Property globalIndexStatus = newProperty(3, BStatus.ok, null);

  @Generated
  public BStatus getGlobalIndexStatus() { return (BStatus)get(globalIndexStatus); }

  @Generated
  public void setGlobalIndexStatus(BStatus v) { set(globalIndexStatus, v, null); }

  /**
   * Current execution state of this object.
   */
  @Generated
  public static final Property globalIndexState = newProperty(1, BDescriptorState.idle, null);

  @Generated
  public BDescriptorState getGlobalIndexState() { return (BDescriptorState)get(globalIndexState); }

  @Generated
  public void setGlobalIndexState(BDescriptorState v) { set(globalIndexState, v, null); }

  /**
   * Last attempt at executing global queries.
   */
  @Generated
  public static final Property globalIndexLastAttempt = newProperty(1, BAbsTime.NULL, null);

  @Generated
  public BAbsTime getGlobalIndexLastAttempt() { return (BAbsTime)get(globalIndexLastAttempt); }

  @Generated
  public void setGlobalIndexLastAttempt(BAbsTime v) { set(globalIndexLastAttempt, v, null); }

  /**
   * Last time global queries completed successfully.
   */
  @Generated
  public static final Property globalIndexLastSuccess = newProperty(1, BAbsTime.NULL, null);

  @Generated
  public BAbsTime getGlobalIndexLastSuccess() { return (BAbsTime)get(globalIndexLastSuccess); }

  @Generated
  public void setGlobalIndexLastSuccess(BAbsTime v) { set(globalIndexLastSuccess, v, null); }

  /**
   * Last time global queries completed with an exception.
   */
  @Generated
  public static final Property globalIndexLastFailure = newProperty(1, BAbsTime.NULL, null);

  @Generated
  public BAbsTime getGlobalIndexLastFailure() { return (BAbsTime)get(globalIndexLastFailure); }

  @Generated
  public void setGlobalIndexLastFailure(BAbsTime v) { set(globalIndexLastFailure, v, null); }

  /**
   * Top-level exception message for a failed global index.
   */
  @Generated
  public static final Property globalIndexFaultCause = newProperty(3, "", BFacets.make("multiLine", BBoolean.TRUE));

  @Generated
  public String getGlobalIndexFaultCause() { return getString(globalIndexFaultCause); }

  @Generated
  public void setGlobalIndexFaultCause(String v) { setString(globalIndexFaultCause, v, null); }

  /**
   * This is an operator-set property that determines
   * whether global index requests are accepted.
   * Default is <code>true</code>.
   */
  @Generated
  public static final Property acceptsGlobalIndexRequests = newProperty(0, true, null);

  @Generated
  public boolean getAcceptsGlobalIndexRequests() { return getBoolean(acceptsGlobalIndexRequests); }

  @Generated
  public void setAcceptsGlobalIndexRequests(boolean v) { setBoolean(acceptsGlobalIndexRequests, v, null); }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  /**
   * Executes the global index for the station of this extension.
   */
  @Generated
  public static final Action executeGlobalIndexOnThisStation = newAction(16, null);

  @Generated
  public void executeGlobalIndexOnThisStation() { invoke(executeGlobalIndexOnThisStation, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractSystemIndexDeviceExt.class);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static BCategoryService categoryService;
  private static BNiagaraNetwork niagaraNetwork;

////////////////////////////////////////////////////////////////
// Abstract interface
////////////////////////////////////////////////////////////////

  public String getStationName() {
    return getDevice().getName();
  }

  protected BReachableStationInfo getReachableStationInfo() {
    return null;
  }

  /**
   * Status of the reachable station; ok by default.
   */
  protected BStatus getReachableStationStatus() {
    return BStatus.ok;
  }

  public boolean getReceiveExportedIndexFromRemoteStation() {
    return false;
  }

  protected void globalIndexSucceeded() {}
  protected void globalIndexFailed(Throwable reason) {}

////////////////////////////////////////////////////////////////
// Core execution
////////////////////////////////////////////////////////////////

  /**
   * Determines whether or not we can proceed with an indexing process.
   */
  final boolean canAcceptGlobalQueries(SystemIndexLog log, boolean checkLicense, Context cx)
  {
    if (!getAcceptsGlobalIndexRequests() || isDisabled())
    {
      if (log.isLoggingEnabled()) log.message("niagaraSystemIndex",
        "niagaraSystemIndex.indexFailure.disabled", new String[] { getStationName() });
      return false;
    }

    if (getDevice().isFatalFault())
    {
      if (log.isLoggingEnabled()) log.message("niagaraSystemIndex",
        "niagaraSystemIndex.indexFailure.fatalFault", new String[] { getStationName() });
      return false;
    }

    BSystemIndexService indexService = getSystemIndexService(false);
    if (indexService == null || !indexService.isOperational())
    {
      String lexKey = (indexService == null) ? "systemIndex.missingSystemIndex"
                                             : "systemIndex.inoperableSystemIndex";
      setGlobalIndexFaultCause(Lexicon.make("systemIndex", cx).getText(lexKey));
      if (log.isLoggingEnabled()) log.message("systemIndex", lexKey);
      return false;
    }

    if (!remoteStationSupportsIndexing(log)) return false;

    if (hasEnabledEntityImport())
    {
      setGlobalIndexFaultCause(Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.indexSkipped.importExists"));
      if (log.isLoggingEnabled()) log.message("niagaraSystemIndex",
          "niagaraSystemIndex.indexFailure.importExists", new String[] { getStationName() });
      return false;
    }

    if (checkLicense)
    {
      try { checkLicenseForIndexing(); }
      catch (Exception e)
      {
        setGlobalIndexFaultCause(SystemIndexUtil.getFailureReason(e));
        if (log.isLoggingEnabled()) log.message("niagaraSystemIndex",
          "niagaraSystemIndex.indexFailure.fatalFault", new String[] { getStationName() });
        return false;
      }
    }

    return true;
  }

  /**
   * Internal method to determine if there is at least one enabled import for this station.
   */
  private boolean hasEnabledEntityImport()
  {
    SlotCursor<Property> props = getProperties();
    while (props.next(BNiagaraSystemIndexImport.class))
    {
      BNiagaraSystemIndexImport indexImport = (BNiagaraSystemIndexImport)props.get();
      if (indexImport.isRunning() && !indexImport.isDisabled() && !indexImport.isFatalFault())
        return true;
    }
    return false;
  }

  /**
   * Resolves the entities of the remote station for the given queries and indexes them
   * into the system database, up to the licensed entity limit.
   */
  final void executeGlobalIndex(BOrdList indexQueries, SystemIndexLog log, Context cx)
  {
    if (isDown() || !canAcceptGlobalQueries(log, true, cx)) return;

    // create the needed variables for performance tracking
    long start = DiagnosticUtil.startIfLoggable("systemIndexDeviceExt_executeGlobal");
    long startTicks = Clock.ticks();
    BReachableStationInfo info = getReachableStationInfo();
    BNiagaraStation station = (BNiagaraStation)getDevice();
    BFoxClientConnection connection = station.getClientConnection();

    try
    {
      // mark executing in basic status
      executeInProgress();

      // check the license and get the entity limit
      int limit = checkLicenseForIndexing();

      // reload the cached services before resolving the entities
      getCategoryService(true);
      getNiagaraNetwork(true);

      // log what's being done
      if (log.isLoggingEnabled()) log.start("systemIndex", "systemIndex.job.startFullIndex", new String[]{'"' + getStationName() + '"', indexQueries.toString(cx) });

      // make a connection
      connection.engageNoRetry(this);
      BDataChannel channel = (BDataChannel)connection.getChannels().get("data", BDataChannel.TYPE);

      BNiagaraRemoteQueryFilter[] queryFilters = { BNiagaraRemoteQueryFilter.make(
                                                        true,
                                                        getReceiveExportedIndexFromRemoteStation()) };

      // resolve the entities from the remote station
      List<Entity> entitiesList = channel.resolveReachableStationEntitiesToList(indexQueries,
                                                                                0,
                                                                                -1,
                                                                                null,
                                                                                (BIPreQueryValidator[])queryFilters,
                                                                                queryFilters,
                                                                                info != null ? NiagaraDriverUtil.parseRouteToStation(info.getRouteToStation(), false) : null);
      // calculate the amount of entities found and the station name
      int size = limit != Integer.MAX_VALUE ? entitiesList.size() : -1;
      String stationNameStr = getStationName();
      connection.disengage(this);

      // add the entities to the database, if the size is higher than the limit no more values will be added
      BSystemIndexer.systemIndexToSystemDb(stationNameStr,
                                           toEntityStream(stationNameStr, entitiesList, size, limit, info),
                                           log,
                                           SystemIndexContextHolder.INDEX_CONTEXT);

      executeOk();

      // if the limit exceeded, report it
      if (size > limit)
      {
        String[] args = { getStationName(), Integer.toString(size), Integer.toString(limit) };
        setGlobalIndexFaultCause(Lexicon.make("systemIndex").getText("systemIndex.exceededEntityLimit", (Object[])args));
        if (log.isLoggingEnabled()) log.message("systemIndex", "systemIndex.exceededEntityLimit.noLineFeeds", args);
      }

      // log the completion
      if (log.isLoggingEnabled()) log.success("systemIndex", "systemIndex.job.completeFullIndex", new String[]{'"' + getStationName() + '"', indexQueries.toString(cx)});
    }
    catch (Throwable th)
    {
      // process the error
      Throwable t = SystemIndexUtil.processAndLogSystemIndexError(th, (info != null) ? (BComponent)info : station);
      executeFail(t);
      // log the error
      if (log.isLoggingEnabled()) log.failed("systemIndex", "systemIndex.job.failedFullIndex", new String[]{'"' + getStationName() + '"', indexQueries.toString(cx)}, t);

      // serve the error up
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      else throw new BajaRuntimeException(t.getLocalizedMessage(), t);
    }
    finally
    {
      if (connection != null && connection.isEngaged(this))
        connection.disengage(this);

      if (start != 0L) DiagnosticUtil.complete(start, "systemIndexDeviceExt_executeGlobal", this.toPathString());

      // update global execution statistics
      updateGlobalStatistics(startTicks);
    }
  }

////////////////////////////////////////////////////////////////
// Global index actions
////////////////////////////////////////////////////////////////

  @Override
  public final IFuture post(Action action, BValue arg, Context cx)
  {
    if (executeGlobalIndexOnThisStation.equals(action))
    {
      if (isDown() || getGlobalIndexState() != BDescriptorState.idle
                        || !canAcceptGlobalQueries(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, true, cx))
      {
        if (!isDown())
        {
          BSystemIndexService indexService = getSystemIndexService(false);
          if (indexService == null)
            executeFail(Lexicon.make("systemIndex").getText("systemIndex.missingSystemIndex"));
          else if (indexService.isFatalFault())
            executeFail(Lexicon.make("systemIndex").getText("systemIndex.inoperableSystemIndex"));
          else if (this.fatalFault != null)
            executeFail(getGlobalIndexFaultCause());
        }
        return null;
      }
      try
      {
        executePending();
        getGlobalNiagaraNetworkIndexer(cx).validateIndexQueries(cx);
        BSystemIndexService service = getSystemIndexService(true);
        BNiagaraNetworkSystemIndexer.executeAsync(service, getDevice().getName(), new Invocation(this, action, arg, cx));
        return null;
      }
      catch (Exception e)
      {
        setGlobalIndexLastAttempt(Clock.time());
        executeFail(e);
        return null;
      }
    }
    return super.post(action, arg, cx);
  }

  public final void doExecuteGlobalIndexOnThisStation(Context cx)
  {
    if (canAcceptGlobalQueries(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, true, cx))
    {
      BSystemIndexer.runIndex(Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.individualGlobalIndex", new Object[] { getStationName() }),
          cx, (log, context) -> executeGlobalIndex(getGlobalNiagaraNetworkIndexer(context).getOperationalIndexQueries(), log, context));
    }
  }

  static BSystemIndexService getSystemIndexService(boolean failOnMissing)
  {
    BSystemIndexService service = null;
    try { service = (BSystemIndexService) javax.baja.sys.Sys.getService(BSystemIndexService.TYPE); } catch (Exception ignore) {}
    if (failOnMissing && service == null)
      throw new LocalizableRuntimeException("niagaraSystemIndex", "niagaraSystemIndex.unavailableSystemIndexService");
    return service;
  }

  private BNiagaraNetworkSystemIndexer getGlobalNiagaraNetworkIndexer(Context cx)
  {
    BNiagaraNetworkSystemIndexer indexer = null;
    try { indexer = (BNiagaraNetworkSystemIndexer) BOrd.make("service:niagaraSystemIndex:NiagaraNetworkSystemIndexSource|slot:globalNiagaraNetworkIndexer").get(this, cx); }
    catch (Exception ignore) {}
    if (indexer == null)
      throw new LocalizableRuntimeException("niagaraSystemIndex", "niagaraSystemIndex.unavailableGlobalIndexer");
    return indexer;
  }

  private void executeOk()
  {
    setGlobalIndexFaultCause("");
    setGlobalIndexLastSuccess(Clock.time());
    setGlobalIndexState(BDescriptorState.idle);
    updateStatus();
    globalIndexSucceeded();
  }

  private void executeFail(Throwable ex)
  {
    globalIndexFailed(ex);
    executeFail(SystemIndexUtil.getFailureReason(ex));
  }

  private void executeFail(String reason)
  {
    setGlobalIndexLastFailure(Clock.time());
    setGlobalIndexFaultCause(reason);
    setGlobalIndexState(BDescriptorState.idle);
    updateStatus();
  }

  private void executeInProgress()
  {
    setGlobalIndexLastAttempt(Clock.time());
    setGlobalIndexState(BDescriptorState.inProgress);
  }

  final void executePending()
  {
    setGlobalIndexState(BDescriptorState.pending);
  }

////////////////////////////////////////////////////////////////
// Status
////////////////////////////////////////////////////////////////

  public final BStatus getStatus()        { return getGlobalIndexStatus(); }
  public final boolean isFault()          { return getGlobalIndexStatus().isFault(); }

  public final boolean isDisabled()       { return getGlobalIndexStatus().isDisabled(); }
  public final boolean isDown()           { return getGlobalIndexStatus().isDown(); }

  @Override
  public void updateStatus() 
  {
    super.updateStatus();
    int newStatus = getGlobalIndexStatus().getBits();

    BStatus deviceStatus = getDevice().getStatus();
    BReachableStationInfo info = getReachableStationInfo();

    // DISABLED
    if (deviceStatus.isDisabled()
        || !getAcceptsGlobalIndexRequests()
        || (info != null && (!info.getRouteEnabled() || info.getReachableStationsContainer().isDisabled())))
    {
      newStatus |= BStatus.DISABLED;
    }
    else
    {
      newStatus &= ~BStatus.DISABLED;
    }

    // DOWN
    if (deviceStatus.isDown())
    {
      newStatus |= BStatus.DOWN;
    }
    else
    {
      newStatus &= ~BStatus.DOWN;
    }

    // FAULT
    if (this.fatalFault != null
        || (!getGlobalIndexLastFailure().isNull() && getGlobalIndexLastFailure().isAfter(getGlobalIndexLastSuccess()))
        || deviceStatus.isFault()
        || !remoteStationSupportsIndexing(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG))
    {
      newStatus |= BStatus.FAULT;
    }
    else
    {
      newStatus &= ~BStatus.FAULT;
    }

    if (newStatus == getGlobalIndexStatus().getBits()) return;
    setGlobalIndexStatus(BStatus.make(newStatus));
  }

  /**
   * Remote stations older than 4.4 are not supported for indexing.
   */
  protected boolean remoteStationSupportsIndexing(SystemIndexLog log)
  {
    BNiagaraStation station = (BNiagaraStation)getDevice();
    String remoteVersionStr = station.getVersion();
    // an unknown version is accepted
    if (!remoteVersionStr.isEmpty())
    {
      Version remoteVersion = new Version(remoteVersionStr);
      if (remoteVersion.compareTo(VER_4_4) < 0)
      {
        if (getGlobalIndexFaultCause().isEmpty())
          setGlobalIndexFaultCause(Lexicon.make(TYPE.getModule(), (Context)null)
          .getText("niagaraSystemIndex.incompatibleVersion", new Object[] { remoteVersionStr, VER_4_4 }));
        if (log.isLoggingEnabled()) log.message("niagaraSystemIndex", "niagaraSystemIndex.indexFailure.versionMismatch",
            new String[] { station.getName(), remoteVersionStr, VER_4_4.toString() });
        return false;
      }
    }
    return true;
  }
  /**
   * The category service, cached in the static field so we don't
   * have continually re-look it up each index 
   * @param reload if reload service to ensure not stale
   * @return BCategoryService
   */
  static BCategoryService getCategoryService(boolean reload)
  {
    // get category service
    if (reload || categoryService == null)
      categoryService = (BCategoryService)javax.baja.sys.Sys.getService(BCategoryService.TYPE);

    return categoryService;
  }
  
  /**
   * The niagara network, cached in the static field so we don't
   * have continually re-look it up each index 
   * @param reload if reload service to ensure not stale
   * @return BNiagaraNetwork
   */
  static BNiagaraNetwork getNiagaraNetwork(boolean reload)
  {
    // get niagara network
    if (reload || niagaraNetwork == null)
      niagaraNetwork = (BNiagaraNetwork)javax.baja.sys.Sys.getService(BNiagaraNetwork.TYPE);
    
    return niagaraNetwork;
  }

  /**
   * @param stationName, the station name
   * @param entitiesList, a list of entities from where the stream will be created
   * @param size, the amount of entities analyzed, to check if the limit has been exceeded
   * @param limit, the max allowed limit
   * @param info, the information about the station including details like route to station
   * @return a stream based on the entities treated with the stationName and info provided
   */
  public static Supplier<Stream<Entity>> toEntityStream(String stationName,
                                                        List<Entity> entitiesList,
                                                        int size,
                                                        int limit,
                                                        BReachableStationInfo info)
  {
    return () ->
    {
      BString sName = BString.make(stationName);
      Stream<Entity> remoteEntities = entitiesList.stream()
                                   .map(e -> convertRemoteEntity(e, sName, info))
                                   .distinct();
      if (size > limit) remoteEntities = remoteEntities.limit(limit);
      return remoteEntities;
    };
  }

  /**
   * @param e, the entity from where to check the tags
   * @param stationName, the station name for a later tagging
   * @param info, the route information
   * @return an entity with the station tagging preserved and the route information
   */
  private static Entity convertRemoteEntity(Entity e, BString stationName, BReachableStationInfo info)
  {
    Tags tags = e.tags();
    if (!tags.contains(nStationId)) tags.set(nStationId, stationName);
    if (e instanceof BICategorizable) return e;
    else return new CategorizableEntity(e, info);
  }
  
  /**
   * In order to preserve the categories especially applied categories, 
   * it is necessary to track down such categories from each entity found
   * which is done using the route info to station or through the nav ord
   */
  private static class CategorizableEntity implements Entity, BICategorizable
  {
    public CategorizableEntity(Entity entity, BReachableStationInfo info)
    {
      this.entity = entity;
      this.reachableStationInfo = info;
    }

    public Tags tags() { return entity.tags(); }

    public BCategoryMask getAppliedCategoryMask()
    {
      return computeCategoryMask(true);     
    }
    
    public BCategoryMask getCategoryMask()
    {
      return computeCategoryMask(false);     
    }

    private BCategoryMask computeCategoryMask(boolean applied)
    {
      BOrd ord = getOrdToEntity().orElseThrow(
          () -> new BajaRuntimeException("Missing Entity ORD encountered during system index"));

      OrdQuery[] queries = ord.parse();

      OrdQuery nspaceQuery = queries[0];
      if (!nspaceQuery.getScheme().equals(BNSpaceScheme.INSTANCE.getId()))
        throw new BajaRuntimeException("Unexpected Entity ORD encountered during system index: " + 
            ord);

      BNiagaraStation station = null;

      // only need to get the device to this station if we don't have an info object for that station.
      if (reachableStationInfo == null)
      {
        station = getNiagaraNetwork(false).getStation(nspaceQuery.getBody());
        if (station == null)
          throw new BajaRuntimeException("Cannot find local NiagaraStation corresponding to " + 
              "Entity ORD encountered during system index: " + ord);
      }

      // convert the slot paths of the entity ord to virtual paths
      for (int i = 1; i < queries.length; i++)
      {
        Object o = null;

        if (queries[i] instanceof VirtualPath)
        {
          o = (SlotPath) queries[i];
        }
        else if (queries[i] instanceof SlotPath)
        {
          o = VirtualPath.convertFromSlotPath((SlotPath)queries[i]);
          queries[i] = (OrdQuery)o;
        }

        // for a reachable station, strip the leading forward slash of absolute paths
        if (reachableStationInfo != null && o != null && ((SlotPath)o).isAbsolute())
        {
          String body = ((SlotPath)o).getBody();
          if (body.startsWith("/"))
          {
            if (body.length() == 1) queries[i] = VirtualPath.EMPTY_VIRTUAL_PATH;
            else                    queries[i] = ((SlotPath)o).makePath(body.substring(1));
          }
        }
      }

      BComponent gateway = null;
      if (reachableStationInfo == null)
      {
        gateway = station.getVirtual();
        ord = BOrd.make(gateway.getNavOrd().relativizeToSession(), BOrd.make(queries, 1, queries.length));
      }
      else
      {
        ord = BOrd.make(reachableStationInfo.getVirtualSpaceOrd(), BOrd.make(queries, 1, queries.length));
      }

      if (ord != null && !ord.isNull())
      {
        BCategoryService service = getCategoryService(false);

        BCategoryMask mask;

        if (applied)
          mask = service.getOrdMap().getAppliedCategoryMask(ord);
        else
          mask = service.getOrdMap().getCategoryMask(ord);

        if (mask != null)
          return mask;
      }  

      if (applied)
      {
        if (reachableStationInfo != null)
        {
          BReachableStations container = reachableStationInfo.getReachableStationsContainer();
          if (container != null) station = container.getNiagaraStation();

          if (station == null)
            throw new BajaRuntimeException("Cannot find local NiagaraStation corresponding to " + 
                "Entity ORD encountered during system index: " + ord);

          gateway = station.getVirtual();
        }

        return gateway.getAppliedCategoryMask();
      }

      return BCategoryMask.NULL;
    }
    
    public Relations relations() { return entity.relations(); }

    public Optional<BOrd> getOrdToEntity() { return entity.getOrdToEntity(); }

    public boolean equals(Object obj)
    {
      if (obj instanceof CategorizableEntity)
        return this.getOrdToEntity().equals(((CategorizableEntity)obj).getOrdToEntity());

      return false;
    }

    public int hashCode() { return getOrdToEntity().hashCode(); }

    private final Entity entity;
    private final BReachableStationInfo reachableStationInfo;

    // The following methods are only needed to satisfy BICategorizable and are not supported
    public <T> T as(Class<T> cls)
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }
    public BIDataValue toDataValue()
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }
    public String toString(Context context)
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }
    public boolean equivalent(Object obj)
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }
    public Type getType()
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }  
    public BObject asObject()
    {
      throw new UnsupportedOperationException("Only Entity and Category APIs are valid");
    }
  }

  @Override
  public void clientOpened() { }

  @Override
  public void clientClosed() { }

  @Override
  public void serverOpened() { }

  @Override
  public void serverClosed() { }

////////////////////////////////////////////////////////////////
// Misc
////////////////////////////////////////////////////////////////

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("indexService.png");

/////////////////////////////////////////////////////////////////
// Spy statistics
/////////////////////////////////////////////////////////////////

  @Override
  public void spy(SpyWriter out) throws Exception
  {
    if (isRunning())
    {
      out.startProps();
      out.trTitle("System Index Statistics", 2);
      out.prop("Total Global Execute attempts", String.valueOf(this.numGlobalExecutes));
      out.prop("Total Global Execute time", BRelTime.make(this.totalGlobalExecuteTime));
      long avg = this.numGlobalExecutes > 0 ? this.totalGlobalExecuteTime / this.numGlobalExecutes : 0;
      out.prop("Avg Global Execute time", BRelTime.make(avg));
      long min = this.minGlobalExecuteTime != Long.MAX_VALUE ? this.minGlobalExecuteTime : 0;
      out.prop("Min Global Execute time", BRelTime.make(min));
      out.prop("Max Global Execute time", BRelTime.make(this.maxGlobalExecuteTime));
      out.endProps();
    }

    super.spy(out);
  }

  private void updateGlobalStatistics(long startTicks)
  {
    long duration = Clock.ticks() - startTicks;

    BNiagaraNetworkSystemIndexer.updateStatistics(this, duration);

    this.numGlobalExecutes++;
    this.totalGlobalExecuteTime += duration;
    if (duration <= this.minGlobalExecuteTime)
      this.minGlobalExecuteTime = duration;
    if (duration >= this.maxGlobalExecuteTime)
      this.maxGlobalExecuteTime = duration;
  }

/////////////////////////////////////////////////////////////////
// Licensing
/////////////////////////////////////////////////////////////////

  /**
   * This method is used to determine the system index policy with licensing.
   * The policy is to use the prefix for the parent device of this extension.
   * If the parent device is an edge lite station, that prefix is always 'edgeLite1'.
   * {@inheritDoc}
   * @see BISubLicenseable#getLicenseKeyPrefix()
   */
  @Override
  public final String getLicenseKeyPrefix()
  {
    BDevice parentDevice = null;
    try { parentDevice = getDevice(); }
    // if getDevice() fails, look up the parent device directly
    catch (Exception e) { parentDevice = (BDevice)DrUtil.getParent(this, BDevice.TYPE); }

    if (BISubLicenseable.isSubLicenseable(parentDevice))
    {
      // Edge Lite stations use the edgeLite1 feature
      if (parentDevice instanceof BNiagaraEdgeLiteStation) return "edgeLite1";
      return ((BISubLicenseable)parentDevice).getLicenseKeyPrefix();
    }
    
    return null;
  }

  @Override
  public final Object fw(int callType, Object slot, Object first, Object second, Object third)
  {
    // license check request
    if (callType == 501)
    {
      try { checkLicenseForIndexing(); return null; }
      catch (Exception e)
      {
        // return the failure reason so the caller sees this extension as unlicensed
        String unlicensed = SystemIndexUtil.getFailureReason(e);
        return  unlicensed != null ? unlicensed : "unlicensed";
      }
    }
    // started
    else if (callType == 11)
    {
      if (getGlobalIndexState() != BDescriptorState.idle)
        executeFail(Lexicon.make("niagaraSystemIndex").getText("niagaraSystemIndex.indexFailure.interrupted"));
      else updateStatus();
    }
    // property changed
    else if (callType == 2)
    {
      if (isRunning())
      {
        if (acceptsGlobalIndexRequests.equals(slot))
          updateStatus();
      }       
    }
    return super.fw(callType, slot, first, second, third);
  }

  /**
   * This method verifies that the station name is legal with license validations
   * for both the station count and entities limit per station.
   * @return the entities limit.
   * It may return <code>Integer.MAX_VALUE</code>, which means a system index
   * may contain an unlimited number of entities.
   * @throws Exception whenever a system index may not proceed with the current licensing situation.
   */
  int checkLicenseForIndexing() throws Exception
  {
    BSystemIndexService systemIndexService = getSystemIndexService(true);
    // a license fault found earlier takes priority
    if (this.fatalFault != null)
      throw new LocalizableRuntimeException("systemIndex", "systemIndex.unlicensedStation",
                                             new Object[] { getStationName(), this.fatalFault });

    if (!this.checkedLicense.get())
    {
      BDevice device = getDevice();
      if (device == null) throw new IllegalParentException("baja", "IllegalParentException.parentAndChild", new Object[] { "null", getType() });
      String prefix = getLicenseKeyPrefix();
      if (prefix == null) prefix = "";
      this.fatalFault = (String)systemIndexService.fw(501,
                                    BISubLicenseable.getLicenseKey(this, "station.limit"),
                                     prefix + getStationName(), null, null);
      this.checkedLicense.set(true);

      if (this.fatalFault != null)
      {
        Object[] args = { getStationName(), this.fatalFault };
        setGlobalIndexFaultCause(Lexicon.make("systemIndex").getText("systemIndex.unlicensedStation", args));
        updateStatus();
        throw new LocalizableRuntimeException("systemIndex", "systemIndex.unlicensedStation", args);
      }
    }

    // the station was correctly licensed, we retrieve the entities limit
    String key = BISubLicenseable.getLicenseKey(this, "station.entity.limit");

    // if there is no entity limit, the station is not licensed
    int entitiesPerStationLimit = BAbstractSystemIndexDeviceExt.entitiesPerStationLimit.computeIfAbsent(key,
                                 k -> LicenseUtil.parseLimit(systemIndexService.getLicenseFeature(), k)).intValue();
    if (entitiesPerStationLimit <= 0)
    {
      String msg = Lexicon.make("systemIndex").getText("systemIndex.missingEntityLimit", new Object[] { key });
      throw new LocalizableRuntimeException("systemIndex", "systemIndex.unlicensedStation", new Object[] { getStationName(), msg });
    }

    return entitiesPerStationLimit;
  }

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  static final class SystemIndexContextHolder
  {
    // system index context, obtained with privileges
    public static final Context INDEX_CONTEXT =
        AccessController.doPrivileged((PrivilegedAction<Context>)BSystemDb::getSystemIndexContext);
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Version VER_4_4 = new Version("4.4");
  private static final Id nStationId = Id.newId("n", "station");

  // cache of the entity limits by license key
  private static final Map<String, Integer> entitiesPerStationLimit = Collections.synchronizedMap(new HashMap<>());
  private final AtomicBoolean checkedLicense = new AtomicBoolean();
  private volatile String fatalFault;
  private long numGlobalExecutes;
  private long totalGlobalExecuteTime;
  private long minGlobalExecuteTime = Long.MAX_VALUE, maxGlobalExecuteTime;
}
