package com.tridium.ccn;

import com.tridium.ccn.components.BCcnControllerList;
import com.tridium.ccn.job.BCcnLearnDevicesJob;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A CCN network: the bus and element range its device discovery scans, the bus of the
 * station's own link (an alarm acknowledger sits on bus 0), and the controllers learned last.
 */
@NiagaraType
@NiagaraProperty(name = "firstBusNo", type = "int", defaultValue = "0", facets = @Facet("BFacets.makeInt(0, 239)"))
@NiagaraProperty(name = "lastBusNo", type = "int", defaultValue = "0", facets = @Facet("BFacets.makeInt(0, 239)"))
@NiagaraProperty(name = "lowElemNo", type = "int", defaultValue = "1", facets = @Facet("BFacets.makeInt(1, 239)"))
@NiagaraProperty(name = "highElemNo", type = "int", defaultValue = "239", facets = @Facet("BFacets.makeInt(1, 239)"))
@NiagaraProperty(name = "busAddress", type = "int", defaultValue = "0", facets = @Facet("BFacets.makeInt(0, 239)"))
@NiagaraProperty(name = "alarmAcknowledger", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "learnedDevices", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitDeviceDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddDevicesJob", parameterType = "BCcnControllerList", defaultValue = "new BCcnControllerList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnNetwork
  extends BDeviceNetwork
{
  @Generated
  public static final Property firstBusNo = newProperty(0, 0, BFacets.makeInt(0, 239));
  @Generated
  public int getFirstBusNo() { return getInt(firstBusNo); }
  @Generated
  public void setFirstBusNo(int v) { setInt(firstBusNo, v, null); }

  @Generated
  public static final Property lastBusNo = newProperty(0, 0, BFacets.makeInt(0, 239));
  @Generated
  public int getLastBusNo() { return getInt(lastBusNo); }
  @Generated
  public void setLastBusNo(int v) { setInt(lastBusNo, v, null); }

  @Generated
  public static final Property lowElemNo = newProperty(0, 1, BFacets.makeInt(1, 239));
  @Generated
  public int getLowElemNo() { return getInt(lowElemNo); }
  @Generated
  public void setLowElemNo(int v) { setInt(lowElemNo, v, null); }

  @Generated
  public static final Property highElemNo = newProperty(0, 239, BFacets.makeInt(1, 239));
  @Generated
  public int getHighElemNo() { return getInt(highElemNo); }
  @Generated
  public void setHighElemNo(int v) { setInt(highElemNo, v, null); }

  @Generated
  public static final Property busAddress = newProperty(0, 0, BFacets.makeInt(0, 239));
  @Generated
  public int getBusAddress() { return getInt(busAddress); }
  @Generated
  public void setBusAddress(int v) { setInt(busAddress, v, null); }

  @Generated
  public static final Property alarmAcknowledger = newProperty(0, false, null);
  @Generated
  public boolean getAlarmAcknowledger() { return getBoolean(alarmAcknowledger); }
  @Generated
  public void setAlarmAcknowledger(boolean v) { setBoolean(alarmAcknowledger, v, null); }

  @Generated
  public static final Property learnedDevices = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getLearnedDevices() { return (BComponent)get(learnedDevices); }

  @Generated
  public static final Action submitDeviceDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitDeviceDiscoveryJob() { return (BOrd)invoke(submitDeviceDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddDevicesJob = newAction(Flags.HIDDEN, new BCcnControllerList(), null);
  @Generated
  public BOrd submitAddDevicesJob(BCcnControllerList v) { return (BOrd)invoke(submitAddDevicesJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnNetwork.class);

  public Type getDeviceType() { return BCcnDevice.TYPE; }

  public Type getDeviceFolderType() { return BCcnDeviceFolder.TYPE; }

  /** Scans the network's bus and element range for controllers. */
  public BOrd doSubmitDeviceDiscoveryJob(Context cx)
  {
    return new BCcnLearnDevicesJob(this, this, null).submit(cx);
  }

  /** Adds a device for each controller to the network. */
  public BOrd doSubmitAddDevicesJob(BCcnControllerList controllers, Context cx)
  {
    return new BCcnLearnDevicesJob(this, this, controllers).submit(cx);
  }
}
