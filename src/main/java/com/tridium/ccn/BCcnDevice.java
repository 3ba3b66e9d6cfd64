package com.tridium.ccn;

import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.enums.BCcnDeviceTypeEnum;
import com.tridium.ccn.job.BCcnLearnTablesJob;
import com.tridium.ccn.point.BCcnPointDeviceExt;
import com.tridium.platCcn.BCcnPlatformService;
import com.tridium.platCcn.CcnResponseBuffer;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.driver.BDevice;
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
 * A CCN controller at a bus and element address, with its tables under its points and the tables
 * learned last.
 */
@NiagaraType
@NiagaraProperty(name = "deviceName", type = "String", defaultValue = "")
@NiagaraProperty(name = "busNo", type = "int", defaultValue = "0", facets = @Facet("BFacets.makeInt(0, 239)"))
@NiagaraProperty(name = "elemNo", type = "int", defaultValue = "1", facets = @Facet("BFacets.makeInt(1, 239)"))
@NiagaraProperty(name = "deviceType", type = "BCcnDeviceTypeEnum", defaultValue = "BCcnDeviceTypeEnum.Unknown")
@NiagaraProperty(name = "deviceStatus", type = "String", defaultValue = "", flags = Flags.READONLY | Flags.TRANSIENT)
@NiagaraProperty(name = "points", type = "BCcnPointDeviceExt", defaultValue = "new BCcnPointDeviceExt()")
@NiagaraProperty(name = "learnedTables", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitTableDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddTablesJob", parameterType = "BCcnTableList", defaultValue = "new BCcnTableList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnDevice
  extends BDevice
{
  @Generated
  public static final Property deviceName = newProperty(0, "", null);
  @Generated
  public String getDeviceName() { return getString(deviceName); }
  @Generated
  public void setDeviceName(String v) { setString(deviceName, v, null); }

  @Generated
  public static final Property busNo = newProperty(0, 0, BFacets.makeInt(0, 239));
  @Generated
  public int getBusNo() { return getInt(busNo); }
  @Generated
  public void setBusNo(int v) { setInt(busNo, v, null); }

  @Generated
  public static final Property elemNo = newProperty(0, 1, BFacets.makeInt(1, 239));
  @Generated
  public int getElemNo() { return getInt(elemNo); }
  @Generated
  public void setElemNo(int v) { setInt(elemNo, v, null); }

  @Generated
  public static final Property deviceType = newProperty(0, BCcnDeviceTypeEnum.Unknown, null);
  @Generated
  public BCcnDeviceTypeEnum getDeviceType() { return (BCcnDeviceTypeEnum)get(deviceType); }
  @Generated
  public void setDeviceType(BCcnDeviceTypeEnum v) { set(deviceType, v, null); }

  @Generated
  public static final Property deviceStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  @Generated
  public String getDeviceStatus() { return getString(deviceStatus); }
  @Generated
  public void setDeviceStatus(String v) { setString(deviceStatus, v, null); }

  @Generated
  public static final Property points = newProperty(0, new BCcnPointDeviceExt(), null);
  @Generated
  public BCcnPointDeviceExt getPoints() { return (BCcnPointDeviceExt)get(points); }

  @Generated
  public static final Property learnedTables = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getLearnedTables() { return (BComponent)get(learnedTables); }

  @Generated
  public static final Action submitTableDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitTableDiscoveryJob() { return (BOrd)invoke(submitTableDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddTablesJob = newAction(Flags.HIDDEN, new BCcnTableList(), null);
  @Generated
  public BOrd submitAddTablesJob(BCcnTableList v) { return (BOrd)invoke(submitAddTablesJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDevice.class);

  public Type getNetworkType() { return BCcnNetwork.TYPE; }

  public BCcnNetwork getCarrierNetwork() { return (BCcnNetwork)getNetwork(); }

  /** Reads the controller's tables over the station's CCN link. */
  public BOrd doSubmitTableDiscoveryJob(Context cx)
  {
    return new BCcnLearnTablesJob(this, null).submit(cx);
  }

  /** Adds each table to the device's points. */
  public BOrd doSubmitAddTablesJob(BCcnTableList tables, Context cx)
  {
    return new BCcnLearnTablesJob(this, tables).submit(cx);
  }

  /**
   * Reads a table of the controller over the station's CCN link: the device is up when it
   * answers with data.
   */
  public void doPing()
    throws Exception
  {
    BCcnPlatformService service = (BCcnPlatformService)Sys.getService(BCcnPlatformService.TYPE);
    CcnResponseBuffer response = service.readTable(new CcnTableDef((byte)getElemNo(), (byte)getBusNo(), null,
      (short)0, (byte)0, (byte)0, (byte)0, (byte)0));
    if (response != null && response.isValidResponse())
      pingOk();
    else
      pingFail("no response from bus " + getBusNo() + " element " + getElemNo());
  }
}
