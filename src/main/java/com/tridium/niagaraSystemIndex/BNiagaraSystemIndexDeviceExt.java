package com.tridium.niagaraSystemIndex;

import com.tridium.fox.sys.data.EntityExportConsumer;
import com.tridium.fox.sys.data.EntityExportSource;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.systemIndex.BSystemIndexService;
import com.tridium.systemIndex.BSystemIndexer;
import com.tridium.systemIndex.SystemIndexUtil;

import java.util.List;

import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.Lexicon;

/**
 * The Niagara specific system index device extension that provides the parent
 * container for associated index descriptors (see i.e. BNiagaraSystemIndexExport).
 *
 */
@NiagaraType(
  agent = @AgentOn(types = "niagaraDriver:NiagaraStation")
)
@NiagaraProperties({
  @NiagaraProperty(
    name = "receiveExportedIndexLastAttempt",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "receiveExportedIndexLastSuccess",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "receiveExportedIndexLastFailure",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "receiveExportedIndexFaultCause",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT,
    facets = {
      @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
    }
  ),
  @NiagaraProperty(
    name = "receiveExportedIndexFromRemoteStation",
    type = "boolean",
    defaultValue = "false"
  )
})
public final class BNiagaraSystemIndexDeviceExt
  extends BAbstractSystemIndexDeviceExt
  implements BIMixIn, BIRestrictedComponent, EntityExportConsumer, EntityExportSource
{
///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDeviceExt(2456415696)1.0$ @*/

  //region Property "receiveExportedIndexLastAttempt"

  /**
   * Slot for the {@code receiveExportedIndexLastAttempt} property.
   * @see #getReceiveExportedIndexLastAttempt
   * @see #setReceiveExportedIndexLastAttempt
   */
  @Generated
  public static final Property receiveExportedIndexLastAttempt = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  
  /**
   * Get the {@code receiveExportedIndexLastAttempt} property.
   * @see #receiveExportedIndexLastAttempt
   */
  @Generated
  public BAbsTime getReceiveExportedIndexLastAttempt() { return (BAbsTime)get(receiveExportedIndexLastAttempt); }
  
  /**
   * Set the {@code receiveExportedIndexLastAttempt} property.
   * @see #receiveExportedIndexLastAttempt
   */
  @Generated
  public void setReceiveExportedIndexLastAttempt(BAbsTime v) { set(receiveExportedIndexLastAttempt, v, null); }

  //endregion Property "receiveExportedIndexLastAttempt"

  //region Property "receiveExportedIndexLastSuccess"

  /**
   * Slot for the {@code receiveExportedIndexLastSuccess} property.
   * @see #getReceiveExportedIndexLastSuccess
   * @see #setReceiveExportedIndexLastSuccess
   */
  @Generated
  public static final Property receiveExportedIndexLastSuccess = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  
  /**
   * Get the {@code receiveExportedIndexLastSuccess} property.
   * @see #receiveExportedIndexLastSuccess
   */
  @Generated
  public BAbsTime getReceiveExportedIndexLastSuccess() { return (BAbsTime)get(receiveExportedIndexLastSuccess); }
  
  /**
   * Set the {@code receiveExportedIndexLastSuccess} property.
   * @see #receiveExportedIndexLastSuccess
   */
  @Generated
  public void setReceiveExportedIndexLastSuccess(BAbsTime v) { set(receiveExportedIndexLastSuccess, v, null); }

  //endregion Property "receiveExportedIndexLastSuccess"

  //region Property "receiveExportedIndexLastFailure"

  /**
   * Slot for the {@code receiveExportedIndexLastFailure} property.
   * @see #getReceiveExportedIndexLastFailure
   * @see #setReceiveExportedIndexLastFailure
   */
  @Generated
  public static final Property receiveExportedIndexLastFailure = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  
  /**
   * Get the {@code receiveExportedIndexLastFailure} property.
   * @see #receiveExportedIndexLastFailure
   */
  @Generated
  public BAbsTime getReceiveExportedIndexLastFailure() { return (BAbsTime)get(receiveExportedIndexLastFailure); }
  
  /**
   * Set the {@code receiveExportedIndexLastFailure} property.
   * @see #receiveExportedIndexLastFailure
   */
  @Generated
  public void setReceiveExportedIndexLastFailure(BAbsTime v) { set(receiveExportedIndexLastFailure, v, null); }

  //endregion Property "receiveExportedIndexLastFailure"

  //region Property "receiveExportedIndexFaultCause"

  /**
   * Slot for the {@code receiveExportedIndexFaultCause} property.
   * @see #getReceiveExportedIndexFaultCause
   * @see #setReceiveExportedIndexFaultCause
   */
  @Generated
  public static final Property receiveExportedIndexFaultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "",
    BFacets.make("multiLine", BBoolean.TRUE));
  
  /**
   * Get the {@code receiveExportedIndexFaultCause} property.
   * @see #receiveExportedIndexFaultCause
   */
  @Generated
  public String getReceiveExportedIndexFaultCause() { return getString(receiveExportedIndexFaultCause); }
  
  /**
   * Set the {@code receiveExportedIndexFaultCause} property.
   * @see #receiveExportedIndexFaultCause
   */
  @Generated
  public void setReceiveExportedIndexFaultCause(String v) { setString(receiveExportedIndexFaultCause, v, null); }

  //endregion Property "receiveExportedIndexFaultCause"

  //region Property "receiveExportedIndexFromRemoteStation"

  /**
   * Slot for the {@code receiveExportedIndexFromRemoteStation} property.
   * Determines if index exports from other stations will be imported
   * to the System Db of this station.  By default, the property is false.
   * @see #getReceiveExportedIndexFromRemoteStation
   * @see #setReceiveExportedIndexFromRemoteStation
   */
  @Generated
  public static final Property receiveExportedIndexFromRemoteStation = newProperty(0, false, null);

  /**
   * Get the {@code receiveExportedIndexFromRemoteStation} property.
   * Determines if index exports from other stations will be imported
   * to the System Db of this station.  By default, the property is false.
   * @see #receiveExportedIndexFromRemoteStation
   */
  @Override
  @Generated
  public boolean getReceiveExportedIndexFromRemoteStation() { return getBoolean(receiveExportedIndexFromRemoteStation); }

  /**
   * Set the {@code receiveExportedIndexFromRemoteStation} property.
   * Determines if index exports from other stations will be imported
   * to the System Db of this station.  By default, the property is false.
   * @see #receiveExportedIndexFromRemoteStation
   */
  @Generated
  public void setReceiveExportedIndexFromRemoteStation(boolean v) { setBoolean(receiveExportedIndexFromRemoteStation, v, null); }

  //endregion Property "receiveExportedIndexFromRemoteStation"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexDeviceExt.class);

  //endregion Type

//////////////////////////////////////////////////////////////////////
// Export consumer / source
//////////////////////////////////////////////////////////////////////

  @Override
  public boolean canAcceptEntitiesFromRemoteExport(Context cx) {
    BSystemIndexService indexService = getSystemIndexService(false);

    boolean result = getReceiveExportedIndexFromRemoteStation()
      && (indexService != null && indexService.isOperational())
      && (!getDevice().isDisabled() && !getDevice().isFatalFault());

    if (result) {
      try {
        checkLicenseForIndexing();
      } catch (Exception e) {
        setReceiveExportedIndexLastAttempt(Clock.time());
        setReceiveExportedIndexLastFailure(Clock.time());
        setReceiveExportedIndexFaultCause(SystemIndexUtil.getFailureReason(e));
        return false;
      }
    }
    return result;
  }

  /**
   * Imports the indexed queries and their entity items from a remote Niagara 4 station
   * into the current station's System Db.
   * <p>
   * If the system index service or station is disabled or in fault, then the import is aborted.
   *
   * @param entities the entities to accept
   * @param cx the context
   */
  @Override
  public void consumeEntitiesFromRemoteExport(List<Entity> entities, Context cx)
  {
    //check if local import process should continue
    if (!canAcceptEntitiesFromRemoteExport(cx))
    {
      return;
    }

    BSystemIndexService systemIndexService = (BSystemIndexService) Sys.getService(BSystemIndexService.TYPE);

    //execute asynchronously
    BNiagaraNetworkSystemIndexer.executeAsync(systemIndexService, null, () -> {

      long startTicks = Clock.ticks();
      setReceiveExportedIndexLastAttempt(Clock.time());
      setReceiveExportedIndexFaultCause("");

      try
      {
        BSystemIndexer.runIndex(Lexicon.make(BNiagaraSystemIndexDeviceExt.TYPE.getModule(), cx).getText("niagaraSystemIndex.indexExport.server", new Object[]{getDevice().getName()}), cx, (log, context) -> {

          long startSpan = DiagnosticUtil.startIfLoggable("systemIndexDeviceExt_exportReceived");
          try
          {
            if (log.isLoggingEnabled())
            {
              log.start("niagaraSystemIndex", "niagaraSystemIndex.receiveIndexExport.start", new String[]{'"' + getDevice().getName() + '"'});
            }

            int limit = checkLicenseForIndexing();

            int size = (limit != Integer.MAX_VALUE) ? entities.size() : -1;
            String stationNameStr = ((BINiagaraStation)getDevice()).getStationName();
            BSystemIndexer.systemIndexToSystemDb(stationNameStr, toEntityStream(stationNameStr, entities, size, limit, null), log, BAbstractSystemIndexDeviceExt.SystemIndexContextHolder.INDEX_CONTEXT);

            if (size > limit)
            {
              String[] args = { stationNameStr, Integer.toString(size), Integer.toString(limit) };
              setReceiveExportedIndexFaultCause(Lexicon.make("systemIndex").getText("systemIndex.exceededEntityLimit", (Object[]) args));

              if (log.isLoggingEnabled())
              {
                log.message("systemIndex", "systemIndex.exceededEntityLimit.noLineFeeds", args);
              }
            }

            setReceiveExportedIndexLastSuccess(Clock.time());

            if (log.isLoggingEnabled())
            {
              log.success("niagaraSystemIndex", "niagaraSystemIndex.receiveIndexExport.complete", '"' + getDevice().getName() + '"');
            }
          }
          catch (Exception e)
          {
            if (log.isLoggingEnabled())
            {
              log.failed("niagaraSystemIndex", "niagaraSystemIndex.receiveIndexExport.failed", '"' + getDevice().getName() + '"', e);
            }
            throw BSystemIndexer.convertIndexException(e);
          }
          finally
          {
            if (startSpan != 0L)
            {
              DiagnosticUtil.complete(startSpan, "systemIndexDeviceExt_exportReceived", toDisplayPathString(cx));
            }
          }
        });
      }
      catch (Exception e)
      {
        setReceiveExportedIndexLastFailure(Clock.time());
        setReceiveExportedIndexFaultCause(SystemIndexUtil.getFailureReason(e));
        throw e;
      }
      finally
      {
        updateExportStatistics(startTicks);
      }
    });
  }

  @Override
  public boolean isEntityExportEnabled()
  {
    SlotCursor<Property> c = getProperties();
    while (c.next(BNiagaraSystemIndexExport.class))
    {
      BNiagaraSystemIndexExport export = (BNiagaraSystemIndexExport)c.get();
      if (!export.isDisabled() && !export.isFatalFault())
      {
        return true;
      }
    }
    return false;
  }

///////////////////////////////////////////////////////////////
// Naming
///////////////////////////////////////////////////////////////    

  public String getDisplayNameInParent(Context cx)
  {
    return Lexicon.make(BNiagaraSystemIndexDeviceExt.TYPE.getModule(), cx).getText("niagaraSystemIndex.deviceExt"); 
  }

///////////////////////////////////////////////////////////////
// Parent checking
///////////////////////////////////////////////////////////////

  @Override
  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    if (!parent.getType().is(BNiagaraStation.TYPE))
    {
      throw new IllegalParentException("baja", "IllegalParentException.parentAndChild", new Object[] { parent.getType(), getType() });
    }

    SlotCursor<Property> slots = parent.getProperties();
    while (slots.next(BNiagaraSystemIndexDeviceExt.class))
    {
      if (slots.get() != this)
      {
        throw new IllegalChildException("niagaraSystemIndex", "niagaraSystemIndex.duplicateStationIndexer", new Object[] { getType() });
      }
    }
  }

//////////////////////////////////////////////////////////////////////
// Logging and Statistics
//////////////////////////////////////////////////////////////////////

  @Override
  public void spy(SpyWriter out)
    throws Exception
  {
    if (isRunning())
    {
      out.startProps();
      out.trTitle("NiagaraSystemIndexDeviceExt Statistics", 2);
      out.prop("Total Incoming Index Export attempts", String.valueOf(numExportExecutes));
      out.prop("Total Incoming Index Export time", BRelTime.make(totalExportExecuteTime));

      long avg = (numExportExecutes > 0) ? totalExportExecuteTime / numExportExecutes : 0;
      out.prop("Avg Incoming Index Export time", BRelTime.make(avg));

      long min = (minExportExecuteTime != Long.MAX_VALUE) ? minExportExecuteTime : 0;
      out.prop("Min Incoming Index Export time", BRelTime.make(min));
      out.prop("Max Incoming Index Export time", BRelTime.make(maxExportExecuteTime));
      out.endProps();
    }
    super.spy(out);
  }

  private void updateExportStatistics(long startTicks)
  {
    long duration = Clock.ticks() - startTicks;

    numExportExecutes++;
    totalExportExecuteTime += duration;

    if (duration <= minExportExecuteTime)
    {
      minExportExecuteTime = duration;
    }

    if (duration >= maxExportExecuteTime)
    {
      maxExportExecuteTime = duration;
    }
  }

  private long numExportExecutes;
  private long totalExportExecuteTime;
  private long minExportExecuteTime = Long.MAX_VALUE;
  private long maxExportExecuteTime;  
}
