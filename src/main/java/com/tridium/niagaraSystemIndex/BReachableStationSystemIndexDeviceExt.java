package com.tridium.niagaraSystemIndex;

import com.tridium.fox.sys.UnreachableStationException;
import com.tridium.nd.sysdef.BReachableStationInfo;
import com.tridium.nd.sysdef.BReachableStations;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.Lexicon;

/**
 * A NiagaraSystemIndex device extension on a reachable station info. It tracks the
 * reachable status of the most recent global index attempt, records whether the
 * station was used by the last global index attempt, and notifies the
 * BReachableStationsSystemIndexMonitor when its global index state changes.
 * 
 */
@NiagaraType(
  agent = @AgentOn(types = {"niagaraDriver:ReachableStationInfo"})
)
@NiagaraProperty(
  name = "usedByLastGlobalIndexAttempt",
  type = "boolean",
  defaultValue = "false",
  flags = 1
)
public final class BReachableStationSystemIndexDeviceExt
  extends BAbstractSystemIndexDeviceExt
  implements BIMixIn, BIRestrictedComponent
{

  /**
   * Slot for the {@code usedByLastGlobalIndexAttempt} property.
   * @see #getUsedByLastGlobalIndexAttempt
   * @see #setUsedByLastGlobalIndexAttempt
   */
  @Generated
  public static final Property usedByLastGlobalIndexAttempt = newProperty(1, false, null);
  
  /**
   * Get the {@code usedByLastGlobalIndexAttempt} property.
   * @see #usedByLastGlobalIndexAttempt
   */
  @Generated
  public boolean getUsedByLastGlobalIndexAttempt() { return getBoolean(usedByLastGlobalIndexAttempt); }
  
  /**
   * Set the {@code usedByLastGlobalIndexAttempt} property.
   * @see #usedByLastGlobalIndexAttempt
   */
  @Generated
  public void setUsedByLastGlobalIndexAttempt(boolean v) { setBoolean(usedByLastGlobalIndexAttempt, v, null); }

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReachableStationSystemIndexDeviceExt.class);

////////////////////////////////////////////////////////////////
// Abstract Class Implementation
////////////////////////////////////////////////////////////////

  @Override
  public String getStationName()
  {
    return getReachableStationInfo().getStationName();
  }
  
  @Override
  protected BReachableStationInfo getReachableStationInfo()
  {
    return (BReachableStationInfo)getParent();
  }
  
  @Override
  protected BStatus getReachableStationStatus()
  {
    return reachableStatus;
  }

  @Override
  protected void globalIndexSucceeded()
  {
    reachableStatus = BStatus.ok;
    try
    {
      final String stationName = getStationName();
      final Map<String, List<BReachableStationInfo>> infosForReachableStation =
              BReachableStations.findAllReachableStations(this, false, true, true, null, new String[] { stationName });
      for (BReachableStationInfo info : infosForReachableStation.get(stationName))
      {
        //Should be only one info, but just in case there are more, we will get them all.
        SlotCursor<Property> props = info.getProperties();
        while (props.next(BReachableStationSystemIndexDeviceExt.class))
        {
          final BReachableStationSystemIndexDeviceExt ext = (BReachableStationSystemIndexDeviceExt)props.get();
          if (ext != this)
          {
            ext.setUsedByLastGlobalIndexAttempt(false);
          }
        }
      }
    }
    catch (Exception e)
    {
      if (LOG.isLoggable(Level.FINE)) LOG.log(Level.WARNING, "Unexpected exception while updating 'UsedByLastGlobalIndexAttempt' properties initiated by: " + toPathString(), e);
    }
    setUsedByLastGlobalIndexAttempt(true);
  }
  
  @Override
  protected void globalIndexFailed(Throwable reason)
  {
    if (UnreachableStationException.extractUnoperationalStationException(reason).isPresent()) reachableStatus = BStatus.down;
    else reachableStatus = BStatus.ok;
  }
  
  public void started()
    throws Exception
  {
    super.started();
    if (Sys.isStationStarted()) updateReachableStationMonitor(this);
  }

  public void stopped()
    throws Exception
  {
    super.stopped();
    if (Sys.getStation().isRunning()) updateReachableStationMonitor(this);
  }
  
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (!isRunning()) return;
    if (globalIndexState.equals(property) || globalIndexStatus.equals(property) ||
        globalIndexLastSuccess.equals(property) || acceptsGlobalIndexRequests.equals(property) ||
        usedByLastGlobalIndexAttempt.equals(property))
      updateReachableStationMonitor(this);
  }

  /**
   * @param deviceExt is the BReachableStationSystemIndexDeviceExt that just changed state.
   */
  static void updateReachableStationMonitor(final BComplex deviceExt)
  {
    if (!(deviceExt instanceof BReachableStationSystemIndexDeviceExt)) return;
    final BReachableStationSystemIndexDeviceExt reachableDeviceExt = (BReachableStationSystemIndexDeviceExt)deviceExt; 
    try
    {
      final BReachableStations container = reachableDeviceExt.getReachableStationInfo().getReachableStationsContainer();
      BReachableStationsSystemIndexMonitor monitor =
              (BReachableStationsSystemIndexMonitor)container.get("niagaraSystemIndex_ReachableStationsSystemIndexMonitor");
      if (monitor == null)
      {
        //fall back to the first monitor child under any other name
        monitor = container.getChildren(BReachableStationsSystemIndexMonitor.class)[0];
      }
      monitor.asyncUpdate();
    }
    catch (Exception e)
    {
      //unexpected exception - should not happen.
      if (LOG.isLoggable(Level.FINEST)) LOG.log(
              Level.FINEST,
              "Unexpected exception processing reachable station monitor update for " + reachableDeviceExt.getReachableStationInfo().toPathString(),
              e);
    }
  }

  public String getDisplayNameInParent(Context cx)
  {
    return Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.deviceExt");
  }

  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    if (!parent.getType().is(BReachableStationInfo.TYPE)) throw new IllegalParentException("baja", "IllegalParentException.parentAndChild",
                                                                                           new Object[] { parent.getType(), getType() });
    final SlotCursor<Property> slots = parent.getProperties();
    while (slots.next(BReachableStationSystemIndexDeviceExt.class))
    {
      if (slots.get() == this) continue;
      throw new IllegalChildException(
              "baja",
              "IllegalExtraRestrictedComponent",
              new Object[] { getType(), parent.getType() });
    }
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  private static final Logger LOG = Logger.getLogger("systemIndex");

  private volatile BStatus reachableStatus = BStatus.ok;
}
