package com.tridium.niagaraSystemIndex.ui;

import com.tridium.nd.BNiagaraStation;
import com.tridium.niagaraSystemIndex.BAbstractSystemIndexDeviceExt;
import com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDeviceExt;
import com.tridium.niagaraSystemIndex.BReachableStationsSystemIndexMonitor;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BMixinMgrAgent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;

/**
 * Workbench manager columns for viewing and configuring the system index state
 * of each station, taken from the {@code niagaraSystemIndex:NiagaraSystemIndexDeviceExt}
 * mixin and from the {@code niagaraSystemIndex:ReachableStationsSystemIndexMonitor}
 * mixin on the station's reachable stations.
 */
@NiagaraType(
   agent = @AgentOn(
      types = { "niagaraSystemIndex:NiagaraSystemIndexDeviceExt",
                "niagaraSystemIndex:ReachableStationsSystemIndexMonitor" }
   )
)
public final class BNiagaraSystemIndexMgrAgent
    extends BMixinMgrAgent
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexMgrAgent.class);

  ////////////////////////////////////////////////////////////////
  // Instance
  ////////////////////////////////////////////////////////////////

  /**
   * Column on a mixin that lives on the station's reachable stations
   * container rather than on the station itself.
   */
  public static class ReachableStationsMixinProp
    extends MgrColumn.MixinProp
  {
    public ReachableStationsMixinProp(javax.baja.sys.Type mixinType, Property prop, int flags)
    {
      super(mixinType, prop, flags);
      this.mixinType = mixinType;
    }

    protected BComplex getRowBase(Object row)
    {
      BNiagaraStation station = (BNiagaraStation) row;
      return (BComplex) station.getSysDef().getReachableStations().getMixIn(mixinType);
    }

    protected BComplex getTargetBase(MgrEditRow row)
    {
      BNiagaraStation station = (BNiagaraStation) row.getTarget();

      BComponent container = station.getSysDef().getReachableStations(); // if we don't have station monitor yet, add it
      BComplex result = (BComplex) container.getMixIn(mixinType);
      if (result == null)
        container.add(mixinType.toString().replace(':','_'), result = (BComplex)mixinType.getInstance());

      return result;
    }

    javax.baja.sys.Type mixinType;
  }

////////////////////////////////////////////////
// Manager Model
////////////////////////////////////////////////
  
  public MgrColumn[] getColumns() { return cols; }

  ///////////////////////////
  // AbstractSystemIndexDeviceExt

  MgrColumn colGlobalStatus = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexStatus, 2);
  MgrColumn colGlobalState = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexState, 2);
  MgrColumn colGlobalAttempt = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexLastAttempt, 2);
  MgrColumn colGlobalSuccess = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexLastSuccess, 2);
  MgrColumn colGlobalFailure = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexLastFailure, 2);
  MgrColumn colGlobalFaultCause = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.globalIndexFaultCause, 2);
  MgrColumn colAcceptGlobalRequests = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BAbstractSystemIndexDeviceExt.acceptsGlobalIndexRequests, 3);

  ///////////////////////////
  // NiagaraSystemIndexDeviceExt

  MgrColumn colReceiveAttempt = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastAttempt, 2);
  MgrColumn colReceiveSuccess = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastSuccess, 2);
  MgrColumn colReceiveFailure = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastFailure, 2);
  MgrColumn colReceiveFaultCause = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BNiagaraSystemIndexDeviceExt.receiveExportedIndexFaultCause, 2);
  MgrColumn colReceiveExports = new MgrColumn.MixinProp(BNiagaraSystemIndexDeviceExt.TYPE, BNiagaraSystemIndexDeviceExt.receiveExportedIndexFromRemoteStation, 3);

  ///////////////////////////
  // ReachableStationsSystemIndexMonitor

  MgrColumn colReachableStationsState = new ReachableStationsMixinProp(BReachableStationsSystemIndexMonitor.TYPE, BReachableStationsSystemIndexMonitor.reachableStationsGlobalIndexState, 2);

  MgrColumn[] cols = { 
    colGlobalStatus,
    colGlobalState,
    colGlobalAttempt,
    colGlobalSuccess,
    colGlobalFailure,
    colGlobalFaultCause,
    colAcceptGlobalRequests,
    colReceiveAttempt,
    colReceiveSuccess,
    colReceiveFailure,
    colReceiveFaultCause,
    colReceiveExports,
    colReachableStationsState
  };
}
