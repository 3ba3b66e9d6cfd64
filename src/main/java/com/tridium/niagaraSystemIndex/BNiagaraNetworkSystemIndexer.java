package com.tridium.niagaraSystemIndex;

import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.sysdef.BReachableStationInfo;
import com.tridium.nd.sysdef.BReachableStations;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.sys.license.LicenseUtil;
import com.tridium.systemIndex.BSystemIndexJob;
import com.tridium.systemIndex.BSystemIndexService;
import com.tridium.systemIndex.BSystemIndexer;
import com.tridium.systemIndex.SystemIndexLog;
import com.tridium.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.BDevice;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.Lexicon;

/**
 * Global System Indexer object used to initiate global system index queries. This object should only be added under a BNiagaraNetworkSystemIndexSource.
 */
@NiagaraType
@NiagaraProperties({
                   @NiagaraProperty( 
                    name = "globalIndexTimeout"
                    ,type = "BRelTime"
                    ,defaultValue = "BRelTime.makeHours(2)"
                    ,flags = 0
                    ,facets = @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)")
                ), @NiagaraProperty( 
                    name = "includeReachableStations"
                    ,type = "boolean"
                    ,defaultValue = "false"
                    ,flags = 0
             ), @NiagaraProperty( 
                    name = "globalIndexLastResult"
                    ,type = "String"
                    ,defaultValue = ""
                    ,flags = Flags.READONLY
                    ,facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
                )
        })
public final class BNiagaraNetworkSystemIndexer
        extends BSystemIndexer
        implements BIRestrictedComponent
        {
   
   // ------------------------------------------------------------------------
   // Properties
   // ------------------------------------------------------------------------

//region Property "globalIndexTimeout"

  /**
   * Slot for the {@code globalIndexTimeout} property.
   * Timeout to send to thread pool to know when to timeout. Default is two hours.
   * @see #getGlobalIndexTimeout
   * @see #setGlobalIndexTimeout
   */
  @Generated
  public static final Property globalIndexTimeout = newProperty(0, BRelTime.makeHours(2), BFacets.make("min", BRelTime.make(1L)));
  
  /**
   * Get the {@code globalIndexTimeout} property.
   * Timeout to send to thread pool to know when to timeout. Default is two hours.
   * @see #globalIndexTimeout
   */
  @Generated
  public BRelTime getGlobalIndexTimeout() { return (BRelTime)get(globalIndexTimeout); }
  
  /**
   * Set the {@code globalIndexTimeout} property.
   * Timeout to send to thread pool to know when to timeout. Default is two hours.
   * @see #globalIndexTimeout
   */
  @Generated
  public void setGlobalIndexTimeout(BRelTime v) { set(globalIndexTimeout, v, null); }

//endregion Property "globalIndexTimeout"

//region Property "includeReachableStations"

  /**
   * Slot for the {@code includeReachableStations} property.
   * Whether to also index reachable NiagaraStations when initiating global index.
   * @see #getIncludeReachableStations
   * @see #setIncludeReachableStations
   */
  @Generated
  public static final Property includeReachableStations = newProperty(0, false, null);
  
  /**
   * Get the {@code includeReachableStations} property.
   * Whether to also index reachable NiagaraStations when initiating global index.
   * @see #includeReachableStations
   */
  @Generated
  public boolean getIncludeReachableStations() { return getBoolean(includeReachableStations); }
  
  /**
   * Set the {@code includeReachableStations} property.
   * Whether to also index reachable NiagaraStations when initiating global index.
   * @see #includeReachableStations
   */
  @Generated
  public void setIncludeReachableStations(boolean v) { setBoolean(includeReachableStations, v, null); }

//endregion Property "includeReachableStations"

//region Property "globalIndexLastResult"

  /**
   * Slot for the {@code globalIndexLastResult} property.
   * The status of the last global index: the number of successful, eligible and down NiagaraStations and,
   * when reachable stations are included, the same counts for them plus up to five down reachable station names.
   * @see #getGlobalIndexLastResult
   * @see #setGlobalIndexLastResult
   */
  @Generated
  public static final Property globalIndexLastResult = newProperty(Flags.READONLY, "", BFacets.make("multiLine", BBoolean.TRUE));
  
  /**
   * Get the {@code globalIndexLastResult} property.
   * The status of the last global index: the number of successful, eligible and down NiagaraStations and,
   * when reachable stations are included, the same counts for them plus up to five down reachable station names.
   * @see #globalIndexLastResult
   */
  @Generated
  public String getGlobalIndexLastResult() { return getString(globalIndexLastResult); }
  
  /**
   * Set the {@code globalIndexLastResult} property.
   * The status of the last global index: the number of successful, eligible and down NiagaraStations and,
   * when reachable stations are included, the same counts for them plus up to five down reachable station names.
   * @see #globalIndexLastResult
   */
  @Generated
  public void setGlobalIndexLastResult(String v) { setString(globalIndexLastResult, v, null); }

//endregion Property "globalIndexLastResult"

//region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraNetworkSystemIndexer.class);

//endregion Type

   // ------------------------------------------------------------------------
   // Execution
   // ------------------------------------------------------------------------

   /**
    * Overrides execute for the full index of a Niagara Network and its reachable stations.
    * Indexes are run in parallel across each station and in parallel for each set of reachable routes.
    */
   protected void executeFullIndex(SystemIndexLog log, Context cx) throws Exception
   {
      checkServicesOperational(log);

      long startTime = DiagnosticUtil.startIfLoggable("systemIndexer_global_executeFull");
      try
      {
         indexStations(false, log, cx);
      }
      finally
      {
         DiagnosticUtil.complete(startTime, "systemIndexer_global_executeFull");
      }
   }

   public boolean shouldRetryFailedIndexes(Context cx)
   {
      // not operational or busy
      if (isUnoperational() || getState() != BDescriptorState.idle)
      {
         return false;
      }
      
      BNiagaraNetwork network = (BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE);
      List<BDevice> devices = network.getBDeviceList();
      for (BDevice device : devices)
      {
         BNiagaraStation station = (BNiagaraStation)device;
         SlotCursor<Property> props = station.getProperties();
         while (props.next(BNiagaraSystemIndexDeviceExt.class))
         {
            BNiagaraSystemIndexDeviceExt deviceExt = (BNiagaraSystemIndexDeviceExt)props.get();
            if (deviceExt.isFault() && 
                !deviceExt.isDown() && 
                deviceExt.canAcceptGlobalQueries(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, true, cx) &&
                !deviceExt.getGlobalIndexFaultCause().equals(INDEX_EXPORT_ERROR_MSG))
            {
               return true;
            }
         }
      }

      if (getIncludeReachableStations())
      {
         Map<String, List<BReachableStationInfo>> reachableStations = BReachableStations.findAllReachableStations(this, false, false, false, BAbstractSystemIndexDeviceExt.VER_4_4, null, null, new String[0]);
         for (List<BReachableStationInfo> infos : reachableStations.values())
         {
            for (BReachableStationInfo info : infos)
            {
               if (info.getReachableStationsContainer().getNiagaraStation().isDisabled() ||
                  info.getReachableStationsContainer().getNiagaraStation().isFatalFault())
               {
                  continue;
               }
      
               SlotCursor<Property> props = info.getProperties();
               while (props.next(BReachableStationSystemIndexDeviceExt.class))
               {
                  BReachableStationSystemIndexDeviceExt deviceExt = (BReachableStationSystemIndexDeviceExt)props.get();
                  if (deviceExt.isFault() && 
                      !deviceExt.isDown() &&
                      !deviceExt.getReachableStationStatus().isDown() && 
                      deviceExt.getUsedByLastGlobalIndexAttempt() &&
                      deviceExt.canAcceptGlobalQueries(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, true, cx) &&
                      !deviceExt.getGlobalIndexFaultCause().equals(INDEX_EXPORT_ERROR_MSG))
                  {
                     return true;
                  }
               }
            }
         }
      }
      
      return false;
   }
   
   protected void executeFailedIndexes(SystemIndexLog log, Context cx) throws Exception
   {
      checkServicesOperational(log);

      long startTime = DiagnosticUtil.startIfLoggable("systemIndexer_global_executeFailed");
      try
      {
         indexStations(true, log, cx);
      }
      finally
      {
         DiagnosticUtil.complete(startTime, "systemIndexer_global_executeFailed");
      }
   }
   
   /**
    * Indexes all Niagara Stations and a singular reachable station for any unique station network across all Niagara Stations.
    * The given boolean will indicate whether to skip index functions for components that are not in fault and will only
    * index components in fault.
    */
   private void indexStations(boolean onlyStationsInFault, SystemIndexLog log, Context cx) throws Exception
   {
      if (log.isLoggingEnabled())
      {
         log.message("niagaraSystemIndex", "niagaraSystemIndex.job.moreDetails");
      }
      ArrayList<CompletableFuture<Void>> futures = new ArrayList<>();
      List<String> failedStations = Collections.synchronizedList(new ArrayList<String>());
      AtomicInteger totalEligibleStations = new AtomicInteger();
      AtomicInteger totalSuccessful = new AtomicInteger();
      List<String> downStations = Collections.synchronizedList(new ArrayList<String>());
      
      List<String> failedReachableStations = Collections.synchronizedList(new ArrayList<String>());
      AtomicInteger totalEligibleReachableStations = new AtomicInteger();
      AtomicInteger totalSuccessfulReachables = new AtomicInteger();
      List<String> downReachableStations = Collections.synchronizedList(new ArrayList<String>());

      BNiagaraNetwork network = (BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE);
      List<BDevice> devices = network.getBDeviceList();
      
      // Index all stations
      for (BDevice device : devices)
      {
         BNiagaraStation station = (BNiagaraStation)device;
         SlotCursor<Property> props = station.getProperties();
         while (props.next(BNiagaraSystemIndexDeviceExt.class))
         {
            BNiagaraSystemIndexDeviceExt deviceExt = (BNiagaraSystemIndexDeviceExt)props.get();
            if (deviceExt.canAcceptGlobalQueries(log, true, cx))
            {
               indexSystemIndexDeviceExt(deviceExt, onlyStationsInFault, futures, failedStations, totalEligibleStations, totalSuccessful, downStations, log, cx);
            }
         }
      }
      
      boolean includeReachables = getIncludeReachableStations();
      if (includeReachables)
      {
         Map<String, List<BReachableStationInfo>> reachableStations = BReachableStations.findAllReachableStations(this, true, true, true, BAbstractSystemIndexDeviceExt.VER_4_4, null, null, new String[0]);

         // For each set of station reachables
         for (List<BReachableStationInfo> infos : reachableStations.values())
         {
            BReachableStationSystemIndexDeviceExt bestActiveReachableStationDeviceExt = null;
            BReachableStationSystemIndexDeviceExt bestDownReachableStationDeviceExt = null;
            BReachableStationSystemIndexDeviceExt bestSecondaryReachableStationDeviceExt = null;
            // Go through each and find a device that can accept system index queries and is not actually down or disabled
            for (BReachableStationInfo info : infos)
            {
               // Inactive if routes are disabled or the reachable station container itself or under reachable station is disabled
               boolean isInfoActive = info.getRouteEnabled() && !info.getReachableStationsContainer().isDisabled() &&
                     !info.getReachableStationsContainer().getNiagaraStation().isDisabled() &&
                     !info.getReachableStationsContainer().getNiagaraStation().isFatalFault() && !info.getVirtualSpaceOrd().isNull();
      
               SlotCursor<Property> props = info.getProperties();
               while (props.next(BReachableStationSystemIndexDeviceExt.class))
               {
                  BReachableStationSystemIndexDeviceExt deviceExt = (BReachableStationSystemIndexDeviceExt)props.get();
                  if (!isInfoActive || bestActiveReachableStationDeviceExt != null || !deviceExt.canAcceptGlobalQueries(log, true, cx)) 
                  {
                     // Reset for next index operation
                     deviceExt.setUsedByLastGlobalIndexAttempt(false);
                     continue;
                  }
                  
                  if (onlyStationsInFault)
                  {
                     // Was initially used for this indexer so make it a top priority
                     if (deviceExt.getUsedByLastGlobalIndexAttempt())
                     {
                        if (deviceExt.isFault())
                        {
                           bestActiveReachableStationDeviceExt = deviceExt;
                        }
                        else
                        {
                           bestSecondaryReachableStationDeviceExt = deviceExt;
                        }
                        continue;
                     }
                     // Only look at other stations when no other station was used in the initially indexer && this station is not marked as down
                     else if (bestSecondaryReachableStationDeviceExt == null && !deviceExt.isDown())
                     {
                        bestSecondaryReachableStationDeviceExt = deviceExt;
                     }
                     else if (bestDownReachableStationDeviceExt == null)
                     {
                        bestDownReachableStationDeviceExt = deviceExt;  // Last valid down candidate
                     }
                  }
                  else if (!deviceExt.isDown())
                  {
                     bestActiveReachableStationDeviceExt = deviceExt;
                     continue;
                  }
                  else if (bestDownReachableStationDeviceExt == null)
                  {
                     bestDownReachableStationDeviceExt = deviceExt;  // Last valid down candidate
                  }
                  
                  // Reset for next index operation
                  deviceExt.setUsedByLastGlobalIndexAttempt(false);
               }
            }
    
            BReachableStationSystemIndexDeviceExt deviceExt;
            if (bestActiveReachableStationDeviceExt != null)
            {
               deviceExt = bestActiveReachableStationDeviceExt;
            }
            else if (bestSecondaryReachableStationDeviceExt != null)
            {
               deviceExt = bestSecondaryReachableStationDeviceExt;
            }
            else
            {
               deviceExt = bestDownReachableStationDeviceExt;
            }
            if (deviceExt != null)
            {
               // Marking the one this indexer actually used for future reference
               deviceExt.setUsedByLastGlobalIndexAttempt(true);
               indexSystemIndexDeviceExt(deviceExt, onlyStationsInFault, futures, failedReachableStations, totalEligibleReachableStations, totalSuccessfulReachables, downReachableStations, log, cx);
            }
         }
      }
         
      LocalizableRuntimeException e = null;
      if (!futures.isEmpty())
      {
         CompletableFuture<Void> allDoneFuture =
               CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]));
         // Time out to happen here after not hearing back for X time. Default: 2 hour
         try
         {
            allDoneFuture.get(getGlobalIndexTimeout().getMillis(), TimeUnit.MILLISECONDS);
         }
         catch (TimeoutException te)
         {
            try
            {
               // Cancel the combined future.
               allDoneFuture.cancel(true);
            }
            catch(Throwable ex) {} // Ignore any exceptions
            e = new LocalizableRuntimeException("niagaraSystemIndex", "niagaraSystemIndex.globalIndexTimeout", te);
         }
      }
      
      if (includeReachables)
      {
         String reachableDownText = getLexiconTextForStations(downReachableStations);
         if (!reachableDownText.isEmpty())
         {
            reachableDownText = '\n' + lex.getText("niagaraSystemIndex.globalIndexDownReachables", new Object[]{ reachableDownText });
         }
         String lastResult = lex.getText("niagaraSystemIndex.globalIndexStateText", 
               new Object[]{ totalSuccessful.get(), totalEligibleStations.get(), downStations.size() }) + "\n\n" + 
               lex.getText("niagaraSystemIndex.globalIndexStateTextForReachables",
               new Object[]{totalSuccessfulReachables.get(), totalEligibleReachableStations.get(), downReachableStations.size(), reachableDownText});
         setGlobalIndexLastResult(lastResult);
      }
      else
      {
         setGlobalIndexLastResult(lex.getText("niagaraSystemIndex.globalIndexStateText", 
               new Object[]{ totalSuccessful.get(), totalEligibleStations.get(), downStations.size() }));
      }
      
      if (failedStations.isEmpty() && failedReachableStations.isEmpty())
      {
         if (e != null)
         {
            throw e;
         }
         // Else success
         return;
      }
      
      // Below code handles failures during job execution. Construct error messages to user for this failed job.
      
      String niagaraStationFailures = getLexiconTextForStations(failedStations);

      if (includeReachables)
      {
         if (failedReachableStations.isEmpty())
         {
            throw new LocalizableRuntimeException("niagaraSystemIndex", 
                  "niagaraSystemIndex.globalIndexFailure.directFailureReachableSuccess", new Object[] { 
                  failedStations.size(), totalEligibleStations.get(), downStations.size(), niagaraStationFailures,
                  totalSuccessfulReachables.get(), totalEligibleReachableStations.get(), downReachableStations.size()});
         }
         
         String reachableStationFailures = getLexiconTextForStations(failedReachableStations);

         if (failedStations.isEmpty())
         {
            throw new LocalizableRuntimeException("niagaraSystemIndex", 
                  "niagaraSystemIndex.globalIndexFailure.directSuccessReachableFailure", new Object[] { 
                  totalSuccessful.get(), totalEligibleStations.get(), downStations.size(), 
                  failedReachableStations.size(), totalEligibleReachableStations.get(), downReachableStations.size(),
                  reachableStationFailures});
         }
         
         throw new LocalizableRuntimeException("niagaraSystemIndex", 
               "niagaraSystemIndex.globalIndexFailure.directFailureReachableFailure", new Object[] { 
               failedStations.size(), totalEligibleStations.get(), downStations.size(), niagaraStationFailures,
               failedReachableStations.size(), totalEligibleReachableStations.get(), downReachableStations.size(),
               reachableStationFailures});
      }

      throw new LocalizableRuntimeException("niagaraSystemIndex", 
            "niagaraSystemIndex.globalIndexFailure", new Object[] { 
            failedStations.size(), totalEligibleStations.get(), downStations.size(), niagaraStationFailures });

   }

   static CompletableFuture<Void> executeAsync(BSystemIndexService indexService, String deviceName, Runnable r)
   {
      return runAsync(indexService, deviceName, r);
   }
   
   /**
    * Executes the index function for the given device extension asynchronously and handles its futures as it completes or fails.
    */
   private void indexSystemIndexDeviceExt(BAbstractSystemIndexDeviceExt deviceExt, boolean onlyStationsInFault, 
         List<CompletableFuture<Void>> futures, List<String> failedStations, AtomicInteger totalEligibleStations, 
         AtomicInteger totalSuccessful, List<String> downStations, SystemIndexLog log, Context cx)
   {
      String stationName = deviceExt.getStationName();

      totalEligibleStations.incrementAndGet();
      if (onlyStationsInFault && 
          (!deviceExt.isFault() || deviceExt.getGlobalIndexFaultCause().equals(INDEX_EXPORT_ERROR_MSG)))
      {
         if (deviceExt.isDown() || deviceExt.getReachableStationStatus().isDown())
         {
            downStations.add(stationName);
            
            if (log.isLoggingEnabled())
            {
               log.message("niagaraSystemIndex", "niagaraSystemIndex.indexFailure.down", new String[] { stationName });
            }
         }
         else if (deviceExt.getGlobalIndexFaultCause().equals(INDEX_EXPORT_ERROR_MSG))
         {
            totalEligibleStations.decrementAndGet();
            if (log.isLoggingEnabled())
            {
               log.message("niagaraSystemIndex", "niagaraSystemIndex.indexFailure.exportExists", new String[] { stationName });
            }
         }
         else
         {
            totalSuccessful.incrementAndGet();
            if (log.isLoggingEnabled())
            {
               log.message("niagaraSystemIndex", "niagaraSystemIndex.indexSkipped.upToDate", new String[] { stationName });
            }
         }
      }
      else
      {
         if (!deviceExt.isDown())
         {
            deviceExt.executePending();
            SystemIndexLog stationLog = systemIndexJobLog.isLoggable(Level.FINE) ?
                  SystemIndexLog.makeJobSystemIndexLog(new BSystemIndexJob(), false) :
                  SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG;
            CompletableFuture<Void> future = executeAsync(getSystemIndexService(), deviceExt.getDevice().getName(),
               () -> deviceExt.executeGlobalIndex(getOperationalIndexQueries(), stationLog, cx))
               .handle((r, t) ->
               {
                  synchronized(log)
                  {
                     log.combine(stationLog);
                  }

                  if (t != null)
                  {
                     if (deviceExt.getReachableStationStatus().isDown())
                     {
                        downStations.add(stationName);
                        if (log.isLoggingEnabled())
                        {
                          log.message("niagaraSystemIndex", "niagaraSystemIndex.indexFailure.down", new String[] { stationName });
                        }
                     }
                     else
                     {
                        Throwable cause = t instanceof LocalizableRuntimeException ? t : t.getCause();
                        if  (cause instanceof LocalizableRuntimeException && 
                              "niagaraDriver".equals(((LocalizableRuntimeException)cause).getLexiconModule())
                              && "niagaraSystemIndex.illegalImportAndExport".equals(((LocalizableRuntimeException)cause).getLexiconKey()))
                        {
                           totalEligibleStations.decrementAndGet();
                        }
                        else
                        {
                           failedStations.add(stationName);
                        }
                     }
                  }
                  else
                  {
                    totalSuccessful.incrementAndGet();
                  }
                  return r;
               });
            futures.add(future);
         }
         else
         {
            downStations.add(stationName);
            
            if (log.isLoggingEnabled())
            {
               log.message("niagaraSystemIndex", "niagaraSystemIndex.indexFailure.down", new String[] { stationName });
            }
         }
      }
   }
   
   private static String getLexiconTextForStations(List<String> stationNames)
   {
      if (stationNames.isEmpty())
      {
         return "";
      }
      
      int numDown = stationNames.size();
      int max = Math.min(numDown, MAX_DISPLAYED_FAILURES);
      
      StringJoiner joiner = new StringJoiner(", \n");
      for (int i = 0; i < max; i++)
      {
         joiner.add(stationNames.get(i));
      }
      if (numDown > MAX_DISPLAYED_FAILURES)
      {
         joiner.add(lex.getText("niagaraSystemIndex.globalIndexFailure.more", new Object[]{ numDown - MAX_DISPLAYED_FAILURES }));
      }
      
      return joiner.toString();
   }

   @Override
   protected String getIndexDescription(Context cx)
   {
      return Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.globalIndexer");
   }
   
   /*
    * Overriding for relational checks
    */
   @Override
   public void checkParentForRestrictedComponent(BComponent parent, Context cx)
   {
      if (!parent.getType().is(BNiagaraNetworkSystemIndexSource.TYPE))
      {
         throw new IllegalParentException("baja", "IllegalParentException.parentAndChild",
               new Object[] { parent.getType(), getType() });
      }
      BIRestrictedComponent.checkForDuplicates(parent, this, false);
   }

//------------------------------------------------------------
//Icon
//------------------------------------------------------------

   @Override
   public BIcon getIcon() { return icon; }
   private static final BIcon icon = BIcon.make(BIcon.std("index.png"), BIcon.std("badges/import.png"));

   private static final int MAX_DISPLAYED_FAILURES = 5;

   // ------------------------------------------------------------------------
   // License
   // ------------------------------------------------------------------------
   
   @Override
   protected String checkFatalFault()
   {
      for (String[] limitPair : LICENSE_LIMIT_PAIRS)
      {
         boolean isLicensed = true;
         for (String licenseLimit : limitPair)
         {
            int limit;
            try
            {
               limit = LicenseUtil.parseLimit(getSystemIndexService().getLicenseFeature(), licenseLimit);
            }
            catch (Exception e)
            {
               limit = 0;
            }

            if (limit <= 0)
            {
               isLicensed = false;
               break;
            }
         }
         if (isLicensed)
         {
            return null;
         }
      }
      LOG.warning(() -> "Global Niagara Network System Indexer is unlicensed");
      return GLOBAL_UNLICENSED;
   }

   @Override
   public void spy(SpyWriter out) throws Exception
   {
      if (isRunning())
      {
         out.startProps();
         
         out.trTitle("Global Niagara Network System Index Statistics", 2);
         
         long numStationIndexes = NUM_STATION_INDEX_EXECUTES.get();
         out.prop("Total index attempts on individual NiagaraStations by global initiation", String.valueOf(numStationIndexes));
         long totalStationIndexExecution = TOTAL_STATION_INDEX_EXECUTE_TIME.get();
         long avgIndexerExecute = numStationIndexes > 0 ? totalStationIndexExecution / numStationIndexes : 0;
         out.prop("Avg individual NiagaraStation Index time by global initiation", BRelTime.make(avgIndexerExecute));
         long min = minStationIndexExecuteTime != Long.MAX_VALUE ? 
               minStationIndexExecuteTime : 
               0;
         out.prop("Min individual NiagaraStation Index time by global initiation", BRelTime.make(min));
         out.prop("Instance of Min NiagaraStation Index time by global initiation", minIndexExecuteStation);
         out.prop("Max individual NiagaraStation Index time by global initiation", BRelTime.make(maxStationIndexExecuteTime));
         out.prop("Instance of Max NiagaraStation Index time by global initiation", maxIndexExecuteStation);
            
         out.endProps();
      }
      super.spy(out);
   }

   static void updateStatistics(BComponent indexComponent, long duration)
   {
      NUM_STATION_INDEX_EXECUTES.incrementAndGet();
      TOTAL_STATION_INDEX_EXECUTE_TIME.addAndGet(duration);
      if (duration <= minStationIndexExecuteTime)
      {
         minStationIndexExecuteTime = duration;
         minIndexExecuteStation = indexComponent.toDisplayPathString(null);
      }
      if (duration >= maxStationIndexExecuteTime)
      {
         maxStationIndexExecuteTime = duration;
         maxIndexExecuteStation = indexComponent.toDisplayPathString(null);
      }
   }
   
   private static final String INDEX_EXPORT_ERROR_MSG = Lexicon.make("niagaraDriver").get("niagaraSystemIndex.illegalImportAndExport", "");
   private static final Lexicon lex = Lexicon.make("niagaraSystemIndex");
   private static final Logger LOG = Logger.getLogger("systemIndex");
   private static final String[][] LICENSE_LIMIT_PAIRS = new String[][]
         {
               {"station.limit", "station.entity.limit"},
               {"edgeLite1_station.limit", "edgeLite1_station.entity.limit"}
         };
   private static final String LEXICON_ARG;
   static
   {
      StringJoiner sj = new StringJoiner("\n");
      for (String[] limitPair : LICENSE_LIMIT_PAIRS)
      {
         sj.add(ArrayUtil.join(limitPair, ", "));
      }
      LEXICON_ARG = sj.toString();
   }
   private static final String GLOBAL_UNLICENSED = lex.getText("niagaraSystemIndex.globalIndexUnlicensed", new Object[]{LEXICON_ARG});

   private static final AtomicLong NUM_STATION_INDEX_EXECUTES = new AtomicLong();
   private static final AtomicLong TOTAL_STATION_INDEX_EXECUTE_TIME = new AtomicLong();
   private static volatile long minStationIndexExecuteTime = Long.MAX_VALUE;
   private static volatile String minIndexExecuteStation = "none";
   private static volatile long maxStationIndexExecuteTime;
   private static volatile String maxIndexExecuteStation = "none";
}
