package com.tridium.niagaraSystemIndex;

import com.tridium.systemIndex.BSystemIndexSource;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is responsible for starting and stopping the system index service
 * mix-in components.
 *
 */
@NiagaraType
@NiagaraProperty(
    name = "globalNiagaraNetworkIndexer",
    type = "BNiagaraNetworkSystemIndexer",
    defaultValue = "new BNiagaraNetworkSystemIndexer()"
)
public final class BNiagaraNetworkSystemIndexSource extends BSystemIndexSource
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.niagaraSystemIndex.BNiagaraNetworkSystemIndexSource(2979906276)1.0$ @*/

  //region Property "globalNiagaraNetworkIndexer"

  /**
   * Slot for the {@code globalNiagaraNetworkIndexer} property.
   * @see #getGlobalNiagaraNetworkIndexer
   * @see #setGlobalNiagaraNetworkIndexer
   */
  @Generated
  public static final Property globalNiagaraNetworkIndexer = newProperty(0, new BNiagaraNetworkSystemIndexer(), null);

  /**
   * Get the {@code globalNiagaraNetworkIndexer} property.
   * @see #globalNiagaraNetworkIndexer
   */
  @Generated
  public BNiagaraNetworkSystemIndexer getGlobalNiagaraNetworkIndexer() { return (BNiagaraNetworkSystemIndexer)get(globalNiagaraNetworkIndexer); }

  /**
   * Set the {@code globalNiagaraNetworkIndexer} property.
   * @see #globalNiagaraNetworkIndexer
   */
  @Generated
  public void setGlobalNiagaraNetworkIndexer(BNiagaraNetworkSystemIndexer v) { set(globalNiagaraNetworkIndexer, v, null); }

  //endregion Property "globalNiagaraNetworkIndexer"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraNetworkSystemIndexSource.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//////////////////////////////////////////////////////////////////////
// Service Lifecycle
//////////////////////////////////////////////////////////////////////

  @Override
  public Type[] getServiceTypes()
  {
    return serviceTypes;
  }

  private static final Type[] serviceTypes = { BNiagaraNetworkSystemIndexSource.TYPE };

  @Override
  public void serviceStarted() throws Exception
  {
    if (isOperational())
    {
      getComponentSpace().enableMixIn(BNiagaraSystemIndexDeviceExt.TYPE);
      getComponentSpace().enableMixIn(BReachableStationsSystemIndexMonitor.TYPE);
      getComponentSpace().enableMixIn(BReachableStationSystemIndexDeviceExt.TYPE);
    }
  }

  @Override
  public void started() throws Exception
  {
    // forward call to service started to ensure that the mix-ins are enabled properly
    serviceStarted();
  }

  @Override
  public void serviceStopped() throws Exception
  {
    getComponentSpace().disableMixIn(BNiagaraSystemIndexDeviceExt.TYPE);
    getComponentSpace().disableMixIn(BReachableStationsSystemIndexMonitor.TYPE);
    getComponentSpace().disableMixIn(BReachableStationSystemIndexDeviceExt.TYPE);
  }

//////////////////////////////////////////////////////////////////////
// Disabled Status Lifecycle
//////////////////////////////////////////////////////////////////////

  @Override
  protected void enabled()
  {
    if (isOperational())
    {
      getComponentSpace().enableMixIn(BNiagaraSystemIndexDeviceExt.TYPE);
      getComponentSpace().enableMixIn(BReachableStationsSystemIndexMonitor.TYPE);
      getComponentSpace().enableMixIn(BReachableStationSystemIndexDeviceExt.TYPE);
    }
  }

  @Override
  protected void disabled()
  {
    getComponentSpace().disableMixIn(BNiagaraSystemIndexDeviceExt.TYPE);
    getComponentSpace().disableMixIn(BReachableStationsSystemIndexMonitor.TYPE);
    getComponentSpace().disableMixIn(BReachableStationSystemIndexDeviceExt.TYPE);
  }
}
